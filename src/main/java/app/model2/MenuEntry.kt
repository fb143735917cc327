package app.model2

import android.graphics.drawable.Drawable

data class MenuEntry(
    val title: String,
    val icon: Drawable,
    val summary: String,
    val tooltip: String,
    val selected: Boolean,
)
