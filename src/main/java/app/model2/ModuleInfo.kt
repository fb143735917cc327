/*
 * Unlike its other fields, selected is var and can be toggled in place.
 */
package app.model2

import android.graphics.drawable.Drawable

data class ModuleInfo(
    val title: String,
    val subtitle: String,
    val packageName: String,
    val versionName: String,
    var selected: Boolean,
    val icon: Drawable
)
