/*
 * Opens a cloned app from a shortcut: it reads a package name and a user id from the launching
 * intent, starts that app in that space, then closes itself.
 */
package multispace.multiapp.clone.view.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.config.StringFogHelper
import app.runtime.HiddenAppStore
import kotlinx.coroutines.launch

class ShortcutActivity : AppCompatActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shortcut's clone: its package and its space
        val packageName = intent.getStringExtra(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()))
        // A missing user id falls back to 0.
        val userId = intent.getIntExtra(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()), 0)
        lifecycleScope.launch {
            // When no launch intent is found nothing starts, but finish still runs, so this screen
            // never stays open.
            HiddenAppStore.getLaunchIntent(packageName, userId)?.let { HiddenAppStore.launch(it, userId) }
            finish()
        }
    }
}
