/*
 * Starts an activity through an intent whose data URI carries this app's own package name.
 * FLAG_ACTIVITY_NEW_TASK lets any Context start it, not only an activity.
 */
package multispace.multiapp.clone.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.config.StringFogHelper

object AppSettingsOpener {
    
    fun open(context: Context) {
        val intent = Intent().apply {
            action = StringFogHelper.decrypt(byteArrayOf(), byteArrayOf())
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data =
                Uri.fromParts(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()), context.packageName, null)
        }
        context.startActivity(intent)
    }
}
