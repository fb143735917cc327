/*
 * Describes one package entry; only selected can change, and it takes part in equality.
 */
package app.model

import android.graphics.drawable.Drawable

data class MenuItem4(
    val name: String,
    val packageName: String,
    val versionName: String,
    val path: String,
    var selected: Boolean,
    val icon: Drawable
)
