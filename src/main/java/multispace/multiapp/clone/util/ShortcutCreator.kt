package multispace.multiapp.clone.util

import android.content.Context
import android.content.Intent
import androidx.core.graphics.drawable.IconCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import app.config.StringFogHelper
import graphics.loadBitmap
import app.model2.AppInfo
import multispace.multiapp.clone.R
import multispace.multiapp.clone.view.main.ShortcutActivity
import shortcut.ShortcutBuilder
import shortcut.ShortcutSupport

object ShortcutCreator {


    fun preload(context: Context?) {}

    private fun onShortcutRequested(context: Context) {}

    fun createShortcut(context: Context, index: Int, appInfo: AppInfo) {
        if (ShortcutSupport.isPinSupported(context)) {

            val appName =  "${appInfo.name}$index"

            val shortStart = Intent(context, ShortcutActivity::class.java)
                .setAction(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()))
                .putExtra(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()), appInfo.path)
                .putExtra(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()), index)

            MaterialDialog(context).apply {
                o0OoOoOO(R.string.app_shortcut)
                input(
                    hintRes = R.string.shortcut_name,
                    prefill = appName
                ) { _, text ->
                    ShortcutBuilder.Builder(context, appInfo.path + index)
                        .setIntent(shortStart)
                        .setShortLabel(text)
                        .setLongLabel(text)
                        .setIcon(
                            IconCompat.o00oo0Oo(
                                loadBitmap(appInfo.icon)
                            )
                        )
                        .build().also {
                            ShortcutSupport.requestPinShortcut(context, it, null)
                        }
                    onShortcutRequested(context)
                }
                o00oooo0(R.string.done)
                o00ooo0(R.string.cancel)
                show()
            }
        } else {
            ToastHelper.showToast(R.string.cannot_create_shortcut)
        }
    }
}
