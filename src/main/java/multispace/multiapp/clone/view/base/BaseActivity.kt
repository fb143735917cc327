/*
 * Base activity giving subclasses a shared toolbar setup and an int read from the launching
 * intent. setupToolbar installs the toolbar as the support action bar and, when asked, adds a back
 * button that runs an optional hook and then finishes.
 */
package multispace.multiapp.clone.view.base

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.config.StringFogHelper

open class BaseActivity : AppCompatActivity() {

    /**
     * 统一处理 Toolbar 的基础设置
     * @param toolbar 要设置的 Toolbar
     * @param titleRes 标题资源 ID
     * @param homeAsUp 是否需要返回按钮
     * @param onNavigation 插槽方法：处理除了默认的 finish() 之外的附加逻辑
     */
    fun setupToolbar(
        toolbar: Toolbar,
        titleRes: Int,
        homeAsUp: Boolean = false,
        onNavigation: (() -> Unit)? = null
    ) {
        setSupportActionBar(toolbar)
        toolbar.setTitle(titleRes)

        if (homeAsUp) {
            supportActionBar?.let { actionBar ->
                actionBar.setDisplayHomeAsUpEnabled(true)
                // The hook runs before finish(), while the activity is still open.
                toolbar.setNavigationOnClickListener {
                    onNavigation?.invoke()
                    finish()
                }
            }
        }
    }

    /**
     * Yields 0 when the intent has no extra under this key.
     */
    fun getExtraInt() = intent.getIntExtra(
        StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()), 0
    )
}
