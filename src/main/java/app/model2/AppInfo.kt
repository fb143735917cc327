/*
 * Holds an app's name, icon, package name and source directory, with a mutable checked flag that
 * also counts in equals and hashCode.
 */
package app.model2

import android.graphics.drawable.Drawable
import app.config.StringFogHelper

data class AppInfo(
    val name: String,
    val icon: Drawable,
    val packageName: String,
    val sourceDir: String,
    var checked: Boolean
) {
    /**
     * Puts a decrypted piece before each field, in declaration order, and closes with ')'.
     */
    override fun toString(): String = StringFogHelper.decrypt(byteArrayOf(),byteArrayOf()) + this.name + StringFogHelper.decrypt(byteArrayOf(),byteArrayOf()) +
            this.icon + StringFogHelper.decrypt(byteArrayOf(),byteArrayOf()) + this.packageName + StringFogHelper.decrypt(byteArrayOf(),byteArrayOf()) +
            this.sourceDir + StringFogHelper.decrypt(byteArrayOf(),byteArrayOf()) + this.checked + ")"
}
