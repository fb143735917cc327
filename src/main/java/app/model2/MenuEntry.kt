/*
 * Immutable entry; changing its selection needs copy, since every field is val.
 */
package app.model2

import android.graphics.drawable.Drawable

data class MenuEntry(
    val title: String,
    val icon: Drawable,
    val packageName: String,
    val sourceDir: String,
    val selected: Boolean,
)
