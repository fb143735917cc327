/*
 * Runs clone operations against HiddenAppStore for user 0 and reports each outcome by posting to
 * the given LiveData, so callers may run them off the main thread. A successful install registers
 * the new package with CloneManager, and removal deletes from the store and then drops the clone
 * record.
 */
package app.installer

import android.net.Uri
import android.webkit.URLUtil
import androidx.lifecycle.MutableLiveData
import app.config.StringFogHelper
import app.info.CloneManager
import app.model2.ModuleInfo
import app.runtime.HiddenAppStore
import multispace.multiapp.clone.R
import multispace.multiapp.clone.app.App
import multispace.multiapp.clone.util.ApkUtils
import multispace.multiapp.clone.util.FileUtils
import multispace.multiapp.clone.util.StringResources
import java.io.File

class AppManager {

	fun clearAppData(packageName: String, result: MutableLiveData<String>) {
		// The success message is posted without checking any result from the store.
		HiddenAppStore.clearAppData(packageName, 0)
		result.postValue(StringResources.getAppString(R.string.clear_success))
	}

	fun loadInstalledApps(result: MutableLiveData<List<ModuleInfo>>) {
		val configs = CloneManager.instance.getCloneList()
		val apps = ArrayList<ModuleInfo>()

		for (config in configs) {
			val packageInfo = HiddenAppStore.getPackageInfo(config.appId, 0, 0)
			// versionName and applicationInfo use !!, so one null there throws and no list is
			// posted.
			val preApp = ModuleInfo(
				config.version,
				config.channel,
				config.appId,
				packageInfo.versionName!!,
				config.debug,
				packageInfo.applicationInfo!!.loadIcon(App.getContext().packageManager)
			)
			apps.add(preApp)
		}
		result.postValue(apps)
	}

	fun installApp(packagePath: String, result: MutableLiveData<String>) {
		try {
			var packageName = ""
			val userId = 0
			val installResult: Int = when {
				// A URL-like path is copied into a file under filesDir and checked as an APK
				// before installing; any other path is treated as a package name.
				URLUtil.isValidUrl(packagePath) -> {
					val apkUri = Uri.parse(packagePath)
					val inputStream = App.getContext().contentResolver.openInputStream(apkUri)
					val tempApkFile =
						File(App.getContext().filesDir, StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()))
					tempApkFile.delete()
					FileUtils.writeStream(inputStream, tempApkFile)
					if (ApkUtils.isValidApk(tempApkFile.absolutePath)) {
						val before = HiddenAppStore.getInstalledPackages(0, 0)
						val installCode = HiddenAppStore.installApkFile(tempApkFile.absolutePath, 0, true)
						val after = HiddenAppStore.getInstalledPackages(0, 0)
						// The new package is found by diffing the installed lists taken before and
						// after the install. It is kept only when exactly one package appeared, so
						// reinstalling an existing package leaves packageName empty.
						after.removeAll(before)
						if (after.size == 1) {
							packageName = after[0]
						}
						installCode
					} else {
						result.postValue(
							StringResources.getAppString(
								R.string.install_fail,
								StringFogHelper.decrypt(byteArrayOf(), byteArrayOf())
							)
						)
						return
					}
				}

				else -> {
					// packageName is set only when the store does not have that package yet.
					if (HiddenAppStore.getPackageInfo(packagePath, 0, 0) == null) {
						packageName = packagePath
					}
					HiddenAppStore.installPackage(packagePath, userId, true)
				}
			}

			// Only code 1 counts as success; any other code is appended to the failure text.
			val message = if (installResult == 1) {
				CloneManager.instance.addClone(packageName)
				StringResources.getAppString(R.string.install_success)
			} else {
				StringResources.getAppString(R.string.install_fail, StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()) + installResult)
			}
			result.postValue(message)
		} catch (error: Throwable) {
			error.printStackTrace()
			StringFogHelper.decrypt(byteArrayOf(), byteArrayOf())
			StringFogHelper.decrypt(byteArrayOf(), byteArrayOf())
			error.toString()
			result.postValue(StringResources.getAppString(R.string.install_fail, error.toString()))
		}
	}

	fun removeClone(packageName: String, result: MutableLiveData<String>) {
		val userId = 0
		HiddenAppStore.deleteApp(packageName, userId)
		CloneManager.instance.removeClonePackage(packageName)
		result.postValue(StringResources.getAppString(R.string.remove_success))
	}
}
