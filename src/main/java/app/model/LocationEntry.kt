package app.model

import android.graphics.drawable.Drawable
import com.live.assist.bean.LocationInfo

data class LocationEntry(
    val id: Int,
    val name: String,
    val icon: Drawable,
    val address: String,
    var status: Int,
    var location: LocationInfo?
)
