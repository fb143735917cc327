/*
 * Data class holding a title, icon, subtitle, link and selected flag.
 */
package app.model

import android.graphics.drawable.Drawable

data class MenuItem3(
    val title: String,
    val icon: Drawable,
    val subtitle: String,
    val link: String,
    val selected: Boolean
)
