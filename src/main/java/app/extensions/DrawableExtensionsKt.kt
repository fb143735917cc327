package app.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.skydoves.powerspinner.o0O0000O_2

fun Drawable.resize(context: Context, size: o0O0000O_2): Drawable {
    val bitmap = Bitmap.createBitmap(size.o0O0OOoO, size.o0O0OOoo, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    this.setBounds(0, 0, size.o0O0OOoO, size.o0O0OOoo)
    this.draw(canvas)
    return BitmapDrawable(context.resources, bitmap)
}
