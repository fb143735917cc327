package app.model2

import android.graphics.drawable.Drawable
import app.config.StringFogHelper

data class AppInfo(
    val name: String,
    val icon: Drawable,
    val path: String,
    val label: String,
    var checked: Boolean
) {
    override fun toString(): String = StringFogHelper.decrypt(byteArrayOf(),byteArrayOf()) + this.name + StringFogHelper.decrypt(byteArrayOf(),byteArrayOf()) +
            this.icon + StringFogHelper.decrypt(byteArrayOf(),byteArrayOf()) + this.path + StringFogHelper.decrypt(byteArrayOf(),byteArrayOf()) +
            this.label + StringFogHelper.decrypt(byteArrayOf(),byteArrayOf()) + this.checked + ")"
}
