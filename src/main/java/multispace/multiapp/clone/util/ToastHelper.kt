/*
 * Shows short toasts from a string resource or a plain string. Before each new one is shown, the
 * previous Toast held in the shared toast field is cancelled, so rapid calls replace the current
 * message instead of queueing.
 */
package multispace.multiapp.clone.util

import android.content.Context
import androidx.annotation.StringRes
import multispace.multiapp.clone.app.App

object ToastHelper {
    /**
     * Holds the most recently shown Toast so the next call can cancel it.
     */
    @JvmStatic
    var toast: android.widget.Toast? = null

    @JvmStatic
    fun showToast(@StringRes stringResId: Int) {
        showText(StringResources.getAppString(stringResId))
    }

    @JvmStatic
    fun showText(msg: String) {
        showToastInContext(App.Companion.getContext(), msg)
    }

    @JvmStatic
    fun showToastInContext(context: Context, msg: String) {
        if (toast != null) {
            toast!!.cancel()
        }

        toast = android.widget.Toast.makeText(
            context,
            msg,
            android.widget.Toast.LENGTH_SHORT
        )
        toast?.show()
    }
}
