/*
 * Converts dp to pixels by the display density and loads drawables through ContextCompat.
 */
package app.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Truncates toward zero: 1.5dp at density 2.75 gives 4.125, so 4 px.
 */
fun Context.dpToPx(dp: Float) = (dp * resources.displayMetrics.density).toInt()

fun View.viewDpToPx(dp: Float) = context.dpToPx(dp)

fun Context.intDpToPx(dp: Int) = (dp * resources.displayMetrics.density).toInt()

fun View.viewIntDpToPx(dp: Int) = context.intDpToPx(dp)

fun Context.getDrawable(@DrawableRes resId: Int): Drawable? {
    return ContextCompat.getDrawable(this, resId)
}
