package com.live.assist.ktil

import android.content.Context
import android.content.Intent
import androidx.core.graphics.drawable.IconCompat
import app.model.MenuItem2
import codec.StringDecryptor
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.live.assist.R
import com.live.assist.view.main.ShortcutActivity
import o00oo0O.o00oo00O_2
import o0O0o.o0O0OOoo

object ShortcutHelper {


    @JvmStatic
    fun checkInstance(instance: ShortcutHelper, context: Context) {

    }

    fun createShortcut(context: Context, userId: Int, info: MenuItem2) {
        val supportAdaptive =
            o00oo00O_2.o00oOOoO(context)
        if (supportAdaptive) {
            val appName = info.title
            val shortcutName = "$appName$userId"
            val intent = Intent(context, ShortcutActivity::class.java)
                .setAction(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
                .putExtra(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), info.subtitle)
                .putExtra(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), userId)

            MaterialDialog(context).apply {
                o00ooo0o(R.string.app_shortcut)
                input(
                    hintRes = R.string.shortcut_name,
                    prefill = shortcutName,
                ) { _, charSequence ->
                    val drawable = info.icon

                    // The entered text becomes both labels of the shortcut
                    val shortcut = o00oo0O.o00oOOo0_2.o0O0OOoO_2(
                        context, info.subtitle + userId
                    ).o0O0OoO(intent).o00oOo0O(charSequence).o0O0OooO(charSequence)
                        .oo0OOoo(IconCompat.o00oOOoO(drawable.o0O0OOoo())).o0OooO0()
                    o00oo00O_2.o00oOoOO(context, shortcut, null)
                    checkInstance(ShortcutHelper, context)
                }
                o00ooO0o(R.string.done)
                o00oo0oO(R.string.cancel)
            }.show()
        } else {
            ToastHelper.showStringToast(R.string.cannot_create_shortcut)
        }
    }

    fun warmUp(context: Context) {
    }
}
