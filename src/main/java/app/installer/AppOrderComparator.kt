/*
 * Sorts ApplicationInfo by index in packageOrder. Unlisted packages get -1 and so come first, and
 * a null on either side compares as equal.
 */
package app.installer

import android.content.pm.ApplicationInfo

class AppOrderComparator(@JvmField val packageOrder: List<String>) : Comparator<ApplicationInfo> {
	override fun compare(first: ApplicationInfo?, second: ApplicationInfo?): Int {
		if (first == null || second == null) return 0
		val firstIndex = packageOrder.indexOf(first.packageName)
		val secondIndex = packageOrder.indexOf(second.packageName)
		return firstIndex - secondIndex
	}
}
