/*
 * Data class holding a page count, an enabled flag and a label.
 */
package app.model

data class ConfigValue(
    val pageCount: Int,
    val enabled: Boolean,
    val label: String
)
