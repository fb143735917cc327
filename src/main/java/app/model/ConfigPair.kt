/*
 * Data class bundling an integer code, an active flag and a tag string.
 */
package app.model

data class ConfigPair(
    val code: Int,
    val active: Boolean,
    val tag: String
)
