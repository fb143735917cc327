package multispace.multiapp.clone.util

import androidx.annotation.StringRes
import multispace.multiapp.clone.app.App

/**
 * 统一字符串资源管理工具类
 * 统一字符串资源访问方式
 */
object StringResources {

    /**
     * 获取应用字符串资源
     *
     * @param resId 字符串资源ID
     * @param args 格式化参数（可选）
     * @return 字符串（有参数时为格式化后的字符串）
     */
    @JvmStatic
    fun getAppString(@StringRes resId: Int, vararg args: String): String {
        return if (args.isEmpty()) {
            App.Companion.getContext().getString(resId)
        } else {
            App.Companion.getContext().getString(resId, *args)
        }
    }
}
