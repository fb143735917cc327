/*
 * Immutable tab record; data class equality compares index, enabled and label.
 */
package app.model2

data class TabState(val index: Int, val enabled: Boolean, val label: String)
