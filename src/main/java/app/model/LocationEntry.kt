/*
 * Entry with fixed id, name, icon and address; status and nullable location are mutable and change
 * equality and hash codes.
 */
package app.model

import android.graphics.drawable.Drawable
import multispace.multiapp.clone.bean.LocationInfo

data class LocationEntry(
    val id: Int,
    val name: String,
    val icon: Drawable,
    val address: String,
    var status: Int,
    var location: LocationInfo?
)
