package multispace.multiapp.clone.view.base

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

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
                actionBar.o0O0000o(true)
                toolbar.setNavigationOnClickListener {
                    onNavigation?.invoke()
                    finish()
                }
            }
        }
    }

    fun getExtraInt() = intent.getIntExtra(
        o0OOOOO0.o00oOOoO_2.o00oOOo0(byteArrayOf(), byteArrayOf()), 0
    )
}
