/*
 * Builds the app lists shown to the user and passes install, uninstall, launch and data-clearing
 * requests to HiddenAppStore, reporting each outcome to the caller through LiveData postValue.
 * refreshAppList fills the shared appList from the device's launchable apps. loadInstalledApps and
 * loadHiddenApps then split that list by its checked flag into MenuEntry lists, so refresh must
 * run first or both post empty lists. Per-user app order and package records are kept in
 * StartupPrefs under keys that end with the user id. saveAppList writes the order that
 * scanAppsForUser reads back, and installApp and uninstallApp update the package record through
 * updatePackageRecord.
 */
package app.installer

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.URLUtil
import androidx.lifecycle.MutableLiveData
import app.config.StringFogHelper
import app.flags.FeatureFlags
import app.model2.AppInfo
import app.model2.MenuEntry
import app.runtime.HiddenAppStore
import app.startup.StartupPrefs
import java.io.File
import multispace.multiapp.clone.R
import multispace.multiapp.clone.app.App
import multispace.multiapp.clone.util.ApkUtils
import multispace.multiapp.clone.util.FileUtils
import multispace.multiapp.clone.util.LauncherAppQuery
import multispace.multiapp.clone.util.Logger
import multispace.multiapp.clone.util.PackageUtils
import multispace.multiapp.clone.util.ResolveUtils
import multispace.multiapp.clone.util.StringResources
import multispace.multiapp.clone.util.ZipLibChecker

/**
 * App列表管理器
 * 负责管理已显示和已隐藏的应用列表
 */
class AppListManager {

    /**
     * 清除指定应用的数据
     */
    fun clearAppData(
        packageName: String,
        userId: Int,
        callback: MutableLiveData<String>
    ) {
        // The success message is posted without checking any result from HiddenAppStore, so the
        // caller sees success whenever clearAppData returns without throwing.
        HiddenAppStore.clearAppData(packageName, userId)
        callback.postValue(StringResources.getAppString(R.string.clear_success))
    }

    /**
     * Decoded once, when the manager is constructed.
     */
    val tag: String = StringFogHelper.decrypt(
        byteArrayOf(),
        byteArrayOf()
    )

    /**
     * Shared between the refresh and the two loaders, and also used as their lock object.
     * Replacing this var with a new list would let threads lock different objects, so its contents
     * are changed in place instead.
     */
    var appList: MutableList<AppInfo> = mutableListOf()
    var pendingUserId = 0

    /**
     * 刷新应用列表
     */
    fun refreshAppList() {
        // The new list is built before the shared one is cleared, and both steps run under the
        // lock. A loader therefore never sees an empty or partly built list.
        synchronized(appList) {
            val installedApps = LauncherAppQuery.getLaunchableApps()
            val newAppList = installedApps.mapNotNull { appInfo ->
                val path = appInfo.sourceDir
                // The bit test keeps only apps without FLAG_SYSTEM whose APK supports the current
                // ABI. Any other app maps to null and is dropped.
                if ((appInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0 && ZipLibChecker.supportsCurrentAbi(File(path))) {
                    val packageName = appInfo.packageName

                    // Leaves this app itself out of the list.
                    if (packageName == App.getContext().packageName) return@mapNotNull null

                    PackageUtils.verifyPackageIntegrity(appInfo.packageName, 0)
                    // Drops three fixed package names always, and two more only while
                    // FeatureFlags.isEnabled() returns true.
                    if (appInfo.packageName == StringFogHelper.decrypt(
                            byteArrayOf(),
                            byteArrayOf()
                        ) ||
                        appInfo.packageName == StringFogHelper.decrypt(
                            byteArrayOf(),
                            byteArrayOf()
                        ) ||
                        appInfo.packageName == StringFogHelper.decrypt(
                            byteArrayOf(),
                            byteArrayOf()
                        ) ||
                        (FeatureFlags.isEnabled() && (
                                appInfo.packageName == StringFogHelper.decrypt(
                                    byteArrayOf(),
                                    byteArrayOf()
                                ) ||
                                        appInfo.packageName == StringFogHelper.decrypt(
                                    byteArrayOf(),
                                    byteArrayOf()
                                )
                                ))
                    ) {
                        return@mapNotNull null
                    }

                    // This meta-data flag becomes the entry's checked value, and checked decides
                    // whether the app appears in the visible list or the hidden list.
                    val isSystemApp = ApkUtils.readMetaBoolean(appInfo)
                    // 非系统应用必须有启动入口
                    if (!isSystemApp) {
                        // An app without the flag must have a launch intent to be listed. If the
                        // lookup throws, the error is printed and the app is kept.
                        try {
                            if (App.getContext().packageManager.getLaunchIntentForPackage(appInfo.packageName) == null) {
                                return@mapNotNull null
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                    // The label and icon are loaded through the package manager for every kept
                    // app, so a refresh takes longer as more apps are installed.
                    AppInfo(
                        name = appInfo.loadLabel(App.getContext().packageManager).toString(),
                        icon = appInfo.loadIcon(App.getContext().packageManager),
                        packageName = appInfo.packageName,
                        sourceDir = appInfo.sourceDir,
                        checked = isSystemApp
                    )
                } else {
                    null
                }
            }

            // The list is cleared and refilled rather than reassigned, so the lock object stays
            // the same.
            appList.clear()
            appList.addAll(newAppList)
        }
    }

    /**
     * 加载已安装的应用列表
     */
    fun loadInstalledApps(
        userId: Int,
        loadingCallback: MutableLiveData<Boolean>,
        resultCallback: MutableLiveData<List<MenuEntry>>
    ) {
        // This is posted before the lock is taken, so observers may already see loading while a
        // refresh still holds the list.
        loadingCallback.postValue(true)

        synchronized(appList) {
            val visibleMenuEntries = appList.joinToString(
                StringFogHelper.decrypt(
                    byteArrayOf(),
                    byteArrayOf()
                )
            ).let {
                // Keeps only the unchecked apps. An entry is marked selected when HiddenAppStore
                // returns package info for it under this userId; for example, a package already
                // present for user 0 is shown as selected when userId is 0.
                appList.filter { !it.checked }
            }.map { appInfo ->
                val installedPackage =
                    HiddenAppStore.getPackageInfo(appInfo.packageName, userId, 0)
                val launchable = installedPackage != null
                MenuEntry(
                    title = appInfo.name,
                    icon = appInfo.icon,
                    packageName = appInfo.packageName,
                    sourceDir = appInfo.sourceDir,
                    selected = launchable
                )
            }

            // Both values are posted while the lock is held, and the result is posted before
            // loading is set back to false.
            resultCallback.postValue(visibleMenuEntries)
            loadingCallback.postValue(false)
        }
    }

    /**
     * 加载已隐藏的应用列表
     */
    fun loadHiddenApps(
        loadingCallback: MutableLiveData<Boolean>,
        resultCallback: MutableLiveData<List<MenuEntry>>
    ) {
        loadingCallback.postValue(true)

        synchronized(appList) {
            // The hidden list is made of the checked apps. Unlike loadInstalledApps, selected here
            // comes from ResolveUtils with no user id.
            val hiddenMenuEntries = appList.filter { it.checked }
                .map { appInfo ->
                    val accessible = ResolveUtils.canResolve(appInfo.packageName, 0)

                    MenuEntry(
                        title = appInfo.name,
                        icon = appInfo.icon,
                        packageName = appInfo.packageName,
                        sourceDir = appInfo.sourceDir,
                        selected = accessible
                    )
                }

            resultCallback.postValue(hiddenMenuEntries)
            loadingCallback.postValue(false)
        }
    }

    /**
     * 扫描指定用户的已安装应用
     */
    fun scanAppsForUser(
        userId: Int,
        callback: MutableLiveData<List<AppInfo>>
    ): MutableList<AppInfo> {
        // The saved order is read from a key built from a fixed prefix plus userId, the same key
        // that saveAppList writes.
        val prefs = StartupPrefs.get()
        val orderKey = StringFogHelper.decrypt(
            byteArrayOf(),
            byteArrayOf()
        ) + userId
        val orderString = prefs.getString(orderKey, "")
        val orderList = orderString?.split(*arrayOf<String>())

        val packages = HiddenAppStore.listPackages(0, userId)
        // One fixed package is removed from the listing before the scan; the size check skips the
        // removal when nothing is listed.
        if (packages.size > 0) {
            packages.remove(StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()))
        }

        val appInfos = mutableListOf<android.content.pm.ApplicationInfo>()

        for (pkg in packages) {
            // GET_META_DATA is requested so that readMetaBoolean can see the flag. Packages with
            // the flag are skipped, so flagged apps never appear in this result.
            val packageInfo = HiddenAppStore.getPackageInfo(pkg, userId, PackageManager.GET_META_DATA)
            val packageName = packageInfo.packageName
            if (packageName == StringFogHelper.decrypt(
                    byteArrayOf(),
                    byteArrayOf()
                ) ||
                packageName == StringFogHelper.decrypt(
                    byteArrayOf(),
                    byteArrayOf()
                ) ||
                packageName == StringFogHelper.decrypt(
                    byteArrayOf(),
                    byteArrayOf()
                ) ||
                packageName == StringFogHelper.decrypt(
                    byteArrayOf(),
                    byteArrayOf()
                ) ||
                ApkUtils.readMetaBoolean(packageInfo.applicationInfo)
            ) {
                continue
            }

            // If the package info has no applicationInfo, the !! throws. Nothing in this method
            // catches that exception, so it reaches the caller.
            appInfos.add(packageInfo.applicationInfo!!)
        }

        val result = mutableListOf<AppInfo>()

        if (orderList != null && orderList.isNotEmpty()) {
            // AppOrderComparator is applied only when a non-empty order list was read; otherwise
            // the packages keep the order in which they were listed.
            appInfos.sortWith(AppOrderComparator(orderList))
        }

        // Every scanned entry starts with checked set to false.
        for (appInfo in appInfos) {
            result.add(
                AppInfo(
                    name = appInfo.loadLabel(
                        App.getContext().packageManager
                    ).toString(),
                    icon = appInfo.loadIcon(
                        App.getContext().packageManager
                    ),
                    packageName = appInfo.packageName,
                    sourceDir = appInfo.sourceDir,
                    checked = false
                )
            )
        }

        // The same list is both posted to the observer and returned to the caller.
        callback.postValue(result)
        return result
    }

    /**
     * 安装应用
     */
    fun installApp(
        pathOrUri: String,
        userId: Int,
        callback: MutableLiveData<String>
    ) {
        try {
            // For a valid URL, the content is copied into a file with a fixed name under filesDir.
            // That file is deleted first so that no earlier copy remains.
            if (URLUtil.isValidUrl(pathOrUri)) {
                val uri = Uri.parse(pathOrUri)
                val inputStream = App.getContext()
                    .contentResolver
                    .openInputStream(uri)
                val cacheFile = File(
                    App.getContext().filesDir,
                    StringFogHelper.decrypt(byteArrayOf(), byteArrayOf())
                )
                cacheFile.delete()
                FileUtils.writeStream(inputStream, cacheFile)

                if (ApkUtils.isValidApk(cacheFile.absolutePath)) {
                    callback.postValue(
                        StringResources.getAppString(R.string.install_fail, StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()))
                    )
                    return
                }

                // Only a result of 1 counts as success and adds pathOrUri to the user's package
                // record. Any other code is appended to the failure text.
                val result = HiddenAppStore.installApk(cacheFile.absolutePath, userId, true)
                val message = if (result == 1) {
                    updatePackageRecord(userId, pathOrUri, true)
                    StringResources.getAppString(R.string.install_success)
                } else {
                    StringResources.getAppString(R.string.install_fail, StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()) + result
                    )
                }
                callback.postValue(message)
            } else {
                // Input that is not a URL goes straight to installPackage, and its result is
                // handled the same way.
                val result = HiddenAppStore.installPackage(pathOrUri, userId, true)
                val message = if (result == 1) {
                    updatePackageRecord(userId, pathOrUri, true)
                    StringResources.getAppString(R.string.install_success)
                } else {
                    StringResources.getAppString(R.string.install_fail, StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()) + result)
                }
                callback.postValue(message)
            }
        } catch (e: Throwable) {
            // Any throwable, including a failure to open the stream, is reported as failure text
            // that contains the exception.
            e.printStackTrace()
            callback.postValue(StringResources.getAppString(R.string.install_fail, e.toString()))
        }
    }

    /**
     * 卸载应用
     */
    fun uninstallApp(
        packageName: String,
        userId: Int,
        callback: MutableLiveData<String>
    ) {
        // The record entry is removed and success is posted without checking the uninstall's
        // outcome.
        HiddenAppStore.uninstallPackage(packageName, userId)
        updatePackageRecord(userId, packageName, false)
        callback.postValue(StringResources.getAppString(R.string.uninstall_success))
    }

    /**
     * 启动应用，失败时清理后重试一次
     */
    fun verifyAppInstalled(
        packageName: String,
        userId: Int,
        callback: MutableLiveData<Boolean>
    ) {
        try {
            Logger.log(
                StringFogHelper.decrypt(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
            // The launch intent is built for the given user and given
            // FLAG_ACTIVITY_RESET_TASK_IF_NEEDED before it is started.
            val intent = HiddenAppStore.getLaunchIntent(packageName, userId)
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)

            Logger.log(StringFogHelper.decrypt(
                byteArrayOf(),
                byteArrayOf()
            ) + intent)
            val result = HiddenAppStore.startIntent(intent, userId)
            Logger.log(StringFogHelper.decrypt(
                byteArrayOf(),
                byteArrayOf()
            ) + result)

            // Results 0 and 2 count as a successful start. Any other code, such as 1, causes stale
            // processes to be killed and the same intent to be started once more; the retry's
            // result alone decides the posted value.
            if (result != 0 && result != 2) {
                PackageUtils.killStaleProcesses()

                val retryResult = HiddenAppStore.startIntent(intent, userId)
                Logger.log(StringFogHelper.decrypt(
                    byteArrayOf(),
                    byteArrayOf()
                ) + retryResult)
                callback.postValue(retryResult == 0 || retryResult == 2)
            } else {
                callback.postValue(true)
            }
        } catch (e: Throwable) {
            // Any exception in the launch path posts false.
            StringFogHelper.decrypt(byteArrayOf(), byteArrayOf())
            StringFogHelper.decrypt(byteArrayOf(), byteArrayOf())
            e.toString()
            callback.postValue(false)
        }
    }

    /**
     * 保存应用列表
     */
    fun saveAppList(userId: Int, appList: List<AppInfo>) {
        // Each user has its own order entry, so saving for user 10 leaves the entry for user 0
        // unchanged.
        val prefs = StartupPrefs.get()
        val prefsEditor = prefs.edit()
        val orderKey = StringFogHelper.decrypt(
            byteArrayOf(),
            byteArrayOf()
        ) + userId
        // Only package names are stored, in list order, joined by a fixed separator.
        val orderValue = appList.joinToString(
            separator = StringFogHelper.decrypt(byteArrayOf(), byteArrayOf()),
            transform = { it.packageName })
        prefsEditor.putString(orderKey, orderValue)
        // apply() writes the change asynchronously, but a later read through the same preferences
        // already sees the new value.
        prefsEditor.apply()
    }

    /**
     * 更新应用包记录
     */
    fun updatePackageRecord(userId: Int, packageName: String, add: Boolean) {
        val prefs = StartupPrefs.get()
        val storedString =
            prefs.getString(StringFogHelper.decrypt(
                byteArrayOf(),
                byteArrayOf()
            ) + userId, "")
        // A set is used, so adding a package that is already present keeps only one entry, and
        // removing an absent package changes nothing.
        val packageSet = mutableSetOf<String>()
        if (storedString != null) {
            packageSet.addAll(storedString.split(*arrayOf<String>()))
        }

        if (add) {
            packageSet.add(packageName)
        } else {
            packageSet.remove(packageName)
        }

        // The result is written back under the same user-suffixed key it was read from, replacing
        // the whole stored string.
        val prefsEditor = StartupPrefs.get().edit()
        val packageSetValue = packageSet.joinToString(StringFogHelper.decrypt(
            byteArrayOf(),
            byteArrayOf()
        ))
        prefsEditor.putString(
            StringFogHelper.decrypt(
                byteArrayOf(),
                byteArrayOf()
            ) + userId,
            packageSetValue
        )
        prefsEditor.apply()
    }

    fun reset() {
    }
}
