/*
 * Creates ViewBinding instances by reflection: each extension function looks up a static method on
 * the reified binding class T, using a method name returned at runtime by StringFog.decrypt, and
 * calls it with a null receiver. The Activity, Dialog and Fragment variants return a Lazy, so the
 * call runs once, on first access, with that host's layoutInflater. The ViewGroup and
 * LayoutInflater variants run immediately and return the binding.
 */
package multispace.multiapp.clone.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import codec.StringDecryptor as StringFog

/**
 * ViewBinding 反射注入
 */

/**
 * 从Activity反射注入ViewBinding
 */
inline fun <reified T : ViewBinding> android.app.Activity.inflateFromActivity(): Lazy<T> {
    // The lazy block is evaluated on first access and cached, so the host's layoutInflater is read
    // then rather than when the property is declared.
    return lazy {
        val layoutInflater = this.layoutInflater
        // getMethod matches a public method taking only a LayoutInflater. If none exists,
        // NoSuchMethodException is thrown at first access.
        T::class.java.getMethod(StringFog.decrypt(byteArrayOf(), byteArrayOf()), LayoutInflater::class.java)
            .invoke(null, layoutInflater) as T
    }
}

/**
 * 从Dialog反射注入ViewBinding
 */
inline fun <reified T : ViewBinding> android.app.Dialog.inflateFromDialog(): Lazy<T> {
    return lazy {
        val layoutInflater = this.layoutInflater
        T::class.java.getMethod(StringFog.decrypt(byteArrayOf(), byteArrayOf()), LayoutInflater::class.java)
            .invoke(null, layoutInflater) as T
    }
}

/**
 * 从Fragment反射注入ViewBinding
 */
inline fun <reified T : ViewBinding> androidx.fragment.app.Fragment.inflateFromFragment(): Lazy<T> {
    return lazy {
        val layoutInflater = this.layoutInflater
        T::class.java.getMethod(StringFog.decrypt(byteArrayOf(), byteArrayOf()), LayoutInflater::class.java)
            .invoke(null, layoutInflater) as T
    }
}

/**
 * 通用ViewBinding反射注入
 *
 * 使用反射动态调用绑定类的静态方法
 *
 * @param attachToRoot 是否附加到根视图（默认false）
 * @return ViewBinding实例
 */
inline fun <reified T : ViewBinding> ViewGroup.inflate(attachToRoot: Boolean = false): T {
    // This resolves the three-argument overload. Boolean::class.java is the primitive boolean
    // type, and the receiver is passed as the parent together with an inflater built from its
    // context.
    return T::class.java
        .getMethod(StringFog.decrypt(byteArrayOf(), byteArrayOf()), LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        .invoke(null, LayoutInflater.from(this.context), this, attachToRoot) as T
}

/**
 * ViewBinding反射注入（使用LayoutInflater）
 */
inline fun <reified T : ViewBinding> LayoutInflater.inflate(): T {
    return T::class.java
        .getMethod(StringFog.decrypt(byteArrayOf(), byteArrayOf()), LayoutInflater::class.java)
        .invoke(null, this) as T
}
