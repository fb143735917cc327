/*
 * Asks the launcher to pin a home-screen shortcut for an app entry and lets the user name it
 * first. createShortcut checks pin support, then builds a ShortcutActivity intent carrying the
 * package name and index. It opens a name dialog and builds and requests the shortcut only after
 * the user confirms. Launchers without pin support get a toast instead.
 */
package multispace.multiapp.clone.util

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.graphics.drawable.toBitmap
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import app.config.StringFogHelper
import app.model2.AppInfo
import multispace.multiapp.clone.R
import multispace.multiapp.clone.view.main.ShortcutActivity

object ShortcutCreator {


    fun preload(context: Context?) {}

    private fun onShortcutRequested(context: Context) {}

    fun createShortcut(context: Context, index: Int, appInfo: AppInfo) {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {

            // The default label is the name with the index appended, so "Chat" with index 2 gives
            // "Chat2".
            val appName =  "${appInfo.name}$index"

            // The intent is built once before the dialog and captured by the input callback.
            val shortStart = Intent(context, ShortcutActivity::class.java)
                .setAction(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()))
                .putExtra(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()), appInfo.packageName)
                .putExtra(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()), index)

            MaterialDialog(context).apply {
                title(R.string.app_shortcut)
                // The lambda runs with the text the user entered, so cancelling creates nothing.
                input(
                    hintRes = R.string.shortcut_name,
                    prefill = appName
                ) { _, text ->
                    ShortcutInfoCompat.Builder(context, appInfo.packageName + index)
                        .setIntent(shortStart)
                        .setShortLabel(text)
                        .setLongLabel(text)
                        .setIcon(
                            IconCompat.createWithBitmap(
                                appInfo.icon.toBitmap()
                            )
                        )
                        .build().also {
                            // This only asks the launcher, and passing null means no callback
                            // arrives when pinning finishes.
                            ShortcutManagerCompat.requestPinShortcut(context, it, null)
                        }
                    onShortcutRequested(context)
                }
                positiveButton(R.string.done)
                negativeButton(R.string.cancel)
                show()
            }
        } else {
            // No dialog opens on this path.
            ToastHelper.showToast(R.string.cannot_create_shortcut)
        }
    }
}
