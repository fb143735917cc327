/*
 * Redraws a drawable into a new ARGB_8888 bitmap of the spec's width and height, wrapped with the
 * context's resources; the source drawable keeps those new bounds.
 */
package app.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.skydoves.powerspinner.SpinnerSizeSpec

fun Drawable.resize(context: Context, size: SpinnerSizeSpec): Drawable {
    val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    this.setBounds(0, 0, size.width, size.height)
    this.draw(canvas)
    return BitmapDrawable(context.resources, bitmap)
}
