/*
 * Gives both ends of one axis the same padding, keeping the other axis's current values.
 */
package app.view.padding

import android.view.View

// Padding extensions for View.

fun View.setPaddingHorizontal(padding: Int) = setPadding(padding, paddingTop, padding, paddingBottom)

/**
 * Left and right padding keep their current values.
 */
fun View.setPaddingVertical(padding: Int) = setPadding(paddingLeft, padding, paddingRight, padding)
