/*
 * Holds an app's id, package name, icon and label, plus a mutable position and a nullable
 * location; because these are constructor vars, changing them also changes equals and hashCode.
 */
package app.model2

import android.graphics.drawable.Drawable
import app.config.StringFogHelper
import multispace.multiapp.clone.bean.LocationInfo

data class AppEntry(
    val id: Int,
    val packageName: String,
    val icon: Drawable,
    val label: String,
    var position: Int,
    var location: LocationInfo?
) {
    /**
     * Puts a StringFogHelper.decrypt result before each field, in declaration order, and ends with
     * ')'; a null location prints as "null".
     */
    override fun toString(): String = StringFogHelper.decrypt(byteArrayOf(),byteArrayOf()) + this.id + StringFogHelper.decrypt(byteArrayOf(),byteArrayOf()) +
            this.packageName + StringFogHelper.decrypt(byteArrayOf(),byteArrayOf()) + this.icon + StringFogHelper.decrypt(byteArrayOf(),byteArrayOf()) +
            this.label + StringFogHelper.decrypt(byteArrayOf(),byteArrayOf()) + this.position + StringFogHelper.decrypt(byteArrayOf(),byteArrayOf()) + this.location + ")"

}
