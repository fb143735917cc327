/*
 * Abstract activity that shows and hides one LoadingDialog, created lazily. showLoading builds the
 * dialog once, shows it only if it is not already added, then turns off cancelling and key
 * dismissal. hideLoading dismisses it only if it was ever created.
 */
package multispace.multiapp.clone.view.base

import android.content.DialogInterface
import android.view.KeyEvent
import dialog.LoadingDialog
import multispace.multiapp.clone.R

abstract class LoadingActivity : BaseActivity() {

    companion object {
        // 消费返回键和 Esc 键，使加载框不会因按键被关闭
        private fun isDismissKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?) =
            keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE
    }

    lateinit var loadingDialog: LoadingDialog

    fun hideLoading() {
        if (::loadingDialog.isInitialized) {
            loadingDialog.dismiss()
        }
    }

    fun showLoading() {
        if (!::loadingDialog.isInitialized) {
            loadingDialog = LoadingDialog()
        }
        if (!loadingDialog.isAdded) {
            loadingDialog.color = R.color.primary
            loadingDialog.show(supportFragmentManager, "")
            // Running the pending transaction now makes the fragment build its dialog. Without it,
            // dialog could still be null and the safe call below would skip the key listener.
            supportFragmentManager.executePendingTransactions()
            loadingDialog.cancelable = false
            loadingDialog.dialog?.setOnKeyListener { dialog, keyCode, event ->
                isDismissKey(dialog, keyCode, event)
            }
        }
    }
}
