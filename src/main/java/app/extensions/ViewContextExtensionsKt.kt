package app.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import o0O0Oo0.o0O0000O_2

fun Context.dpToPx(dp: Float) = (dp * resources.displayMetrics.density).toInt()

fun View.viewDpToPx(dp: Float) = context.dpToPx(dp)

fun Context.intDpToPx(dp: Int) = (dp * resources.displayMetrics.density).toInt()

fun View.viewIntDpToPx(dp: Int) = context.intDpToPx(dp)

fun Context.getDrawable(@o0O0000O_2 resId: Int): Drawable? {
    return o00oo0O0.o0O0Oo0O_2.getDrawable(this, resId)
}
