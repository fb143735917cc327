/*
 * Shows short toasts one at a time. Each new toast cancels the previous one before it is shown.
 */
package com.live.assist.ktil

import android.content.Context
import android.widget.Toast
import multispace.multiapp.clone.app.App
import androidx.annotation.StringRes

object ToastHelper {
    @JvmStatic
    var currentToast: Toast? = null

    @JvmStatic
    fun showToast(context: Context, message: String) {
        // 取消当前正在显示的Toast
        currentToast?.cancel()

        // 创建新的Toast并显示
        currentToast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        currentToast?.show()
    }

    @JvmStatic
    fun showAppToast(message: String) {
        // This uses the application context, so callers need no activity.
        showToast(App.getContext(), message)
    }

    @JvmStatic
    fun showStringToast(@StringRes id: Int) {
        showAppToast(
            StringResources.getString(id)
        )
    }
}
