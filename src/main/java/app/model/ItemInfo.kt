/*
 * Holds one item's index, label and changeable enabled flag; toString joins the three values with
 * decrypted separator strings between them.
 */
package app.model

import codec.StringDecryptor

data class ItemInfo(
    val index: Int, // 项目的实际下标
    val label: String, // 项目名称
    var enabled: Boolean // 项目的状态
){
    //覆写toString方法
    override fun toString(): String = "${StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()
    )}$index${StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()
    )}$label${StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()
    )}$enabled)"
}
