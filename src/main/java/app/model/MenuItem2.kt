/*
 * Describes a menu entry with a title, icon, subtitle and summary, plus a checked flag that can be
 * changed in place.
 */
package app.model

import android.graphics.drawable.Drawable

import codec.StringDecryptor

/**
 * As a data class, equals and hashCode use all five properties, including the mutable checked
 * flag, so toggling it changes the hash.
 */
data class MenuItem2(
    val titleText: String, // 标题
    val iconDrawable: Drawable, // 图标
    val subtitleText: String, // 子标题
    val summaryText: String, // 描述
    var checked: Boolean, // 是否被选中
) {
    //覆写toString方法
    override fun toString(): String = "${StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()
    )}$titleText${StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()
    )}$iconDrawable${StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()
    )}$subtitleText${StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()
    )}$summaryText${StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()
    )}$checked)"
}

/*
* 一个MenuItem是由一个图标
* 一个标题和一个它的描述来标注的
* */
