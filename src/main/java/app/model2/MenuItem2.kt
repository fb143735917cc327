package app.model2

import android.graphics.drawable.Drawable

data class MenuItem2(
    val title: String,
    val subtitle: String,
    val summary: String,
    val tooltip: String,
    var selected: Boolean,
    val icon: Drawable
)
