/*
 * Builds one app list across all user ids from HiddenAppStore and posts it, with marked apps moved
 * to the front. Type 1 marks apps already cloned for packageName and sets checked; type 2 marks
 * apps with an enabled location entry; any other type posts an empty list.
 */
package app.installer

import androidx.lifecycle.MutableLiveData
import app.clone.PackageList
import app.info.CloneManager
import app.location.LocationStore
import app.model2.AppInfo
import app.runtime.HiddenAppStore

class CloneAppFilter {
	@JvmField
	val repository = AppListManager()

	fun filterApps(packageName: String?, result: MutableLiveData<List<AppInfo>>, filterType: Int) {
		val tempResult = MutableLiveData<List<AppInfo>>()
		val processedPackages = hashSetOf<String>()
		val filteredApps = arrayListOf<AppInfo>()

		val userProfiles = HiddenAppStore.getUserIds()

		// Process apps for each user
		for (userId in userProfiles) {
			val userApps = repository.scanAppsForUser(userId, tempResult)
			if (userApps.isEmpty()) continue

			for (info in userApps) {
				// A package seen under an earlier user is skipped, so the first user's entry wins.
				// Excluded packages are still recorded as seen.
				if (processedPackages.contains(info.packageName)) continue
				processedPackages.add(info.packageName)
				// Skip if in exclude list
				if (PackageList.packageNames.contains(info.packageName)) continue

				when (filterType) {
					1 -> {
						// Check if in clone list
						val clonePackages = CloneManager.instance.getClonePackages(packageName)
						if (clonePackages != null && clonePackages.contains(info.packageName)) {
							info.checked = true
							// Inserting at 0 reverses the scan order of marked apps, so marked A
							// then B gives B, A, followed by unmarked apps.
							filteredApps.add(0, info)
						} else {
							filteredApps.add(info)
						}
					}

					2 -> {
						// Check if has location config
						val locInfo = LocationStore.getInstance().getLocation(info.packageName)
						if (locInfo != null && locInfo.isEnabled) {
							filteredApps.add(0, info)
						} else {
							filteredApps.add(info)
						}
					}

					// Other filter types list nothing
					else -> {}
				}
			}
		}

		result.postValue(filteredApps)
	}
}
