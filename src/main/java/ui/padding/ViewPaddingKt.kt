package ui.padding

import android.view.View

fun View.setPaddingHorizontal(value: Int) {
    // Replaces left and right padding only; top and bottom stay.
    setPadding(value, this.paddingTop, value, this.paddingBottom)
}

fun View.setPaddingVertical(value: Int) {
    // Replaces top and bottom padding only; left and right stay.
    setPadding( this.paddingLeft, value, this.paddingRight, value)
}
