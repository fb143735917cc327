/*
 * Holds an id and a title with a mutable selected flag; flipping that flag changes equals and
 * hashCode.
 */
package app.model2

import app.config.StringFogHelper

data class Toggle(val id: Int, val title: String, var selected: Boolean) {
    /**
     * Prints id, title and selected, each after a decrypted piece, and ends with ')'.
     */
    override fun toString(): String = StringFogHelper.decrypt(byteArrayOf(),byteArrayOf()) + this.id + StringFogHelper.decrypt(byteArrayOf(),byteArrayOf()) + this.title + StringFogHelper.decrypt(byteArrayOf(),byteArrayOf()) + this.selected + ")"
}
