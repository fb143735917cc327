/*
 * Offers to pin a home-screen shortcut for a menu item under a given user id, letting the user
 * edit the label in an input dialog first. When the launcher supports pinning, it builds an intent
 * to ShortcutActivity that carries the item's subtitle and the user id, then builds and requests
 * the shortcut once the user confirms the text. Otherwise it shows a toast through ToastHelper.
 */
package com.live.assist.ktil

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.graphics.drawable.toBitmap
import app.model.MenuItem2
import codec.StringDecryptor
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.live.assist.R
import com.live.assist.view.main.ShortcutActivity

object ShortcutHelper {


    @JvmStatic
    fun checkInstance(instance: ShortcutHelper, context: Context) {

    }

    fun createShortcut(context: Context, userId: Int, info: MenuItem2) {
        val pinSupported =
            ShortcutManagerCompat.isRequestPinShortcutSupported(context)
        if (pinSupported) {
            val appName = info.title
            // The prefilled label is the title followed by the user id, so the title "Chat" with
            // user 2 gives "Chat2".
            val shortcutName = "$appName$userId"
            // The action and both extra keys come from StringDecryptor, so ShortcutActivity must
            // read the extras under the same keys.
            val intent = Intent(context, ShortcutActivity::class.java)
                .setAction(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
                .putExtra(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), info.subtitle)
                .putExtra(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), userId)

            // The input callback runs only when the user confirms, so the icon bitmap and the
            // shortcut are built only at that point.
            MaterialDialog(context).apply {
                title(R.string.app_shortcut)
                input(
                    hintRes = R.string.shortcut_name,
                    prefill = shortcutName,
                ) { _, charSequence ->
                    val drawable = info.icon

                    // The entered text becomes both labels of the shortcut
                    val shortcut = ShortcutInfoCompat.Builder(
                        context, info.subtitle + userId
                    ).setIntent(intent).setShortLabel(charSequence).setLongLabel(charSequence)
                        .setIcon(IconCompat.createWithBitmap(drawable.toBitmap())).build()
                    // No callback intent is passed, so the code gets no notice of whether the
                    // launcher actually pinned the shortcut.
                    ShortcutManagerCompat.requestPinShortcut(context, shortcut, null)
                    checkInstance(ShortcutHelper, context)
                }
                positiveButton(R.string.done)
                negativeButton(R.string.cancel)
            }.show()
        } else {
            // This runs when the launcher cannot pin shortcuts, so no dialog is shown in that
            // case.
            ToastHelper.showStringToast(R.string.cannot_create_shortcut)
        }
    }

    fun warmUp(context: Context) {
    }
}
