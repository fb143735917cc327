/*
 * Pairs a class reference with any non-null object; equality compares both fields.
 */
package ui.rvadapter

data class ItemEvent(val clazz: Class<*>, val obj: Any)
