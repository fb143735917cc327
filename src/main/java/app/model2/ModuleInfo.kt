package app.model2

import android.graphics.drawable.Drawable

data class ModuleInfo(
    val title: String,
    val subtitle: String,
    val summary: String,
    val tooltip: String,
    var selected: Boolean,
    val icon: Drawable
)
