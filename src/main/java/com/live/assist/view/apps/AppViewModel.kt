package com.live.assist.view.apps

import androidx.lifecycle.MutableLiveData
import app.installer.AppListManager
import app.model2.AppInfo
import multispace.multiapp.clone.view.base.BaseViewModel

/** A page's model: the clones of one space, and the outcome of launching, clearing, removing or adding one. */
class AppViewModel(private val repository: AppListManager) : BaseViewModel() {

    val appsLiveData = MutableLiveData<List<AppInfo>>()
    val resultLiveData = MutableLiveData<String>()
    val launchLiveData = MutableLiveData<Boolean>()
    val updateSortLiveData = MutableLiveData<Boolean>()

    fun getInstalledApps(userId: Int) {
        launchOnUI { repository.scanAppsForUser(userId, appsLiveData) }
    }

    fun launchApk(packageName: String, userId: Int) {
        launchOnUI { repository.verifyAppInstalled(packageName, userId, launchLiveData) }
    }

    fun clearApkData(packageName: String, userId: Int) {
        launchOnUI { repository.clearAppData(packageName, userId, resultLiveData) }
    }

    fun unInstall(packageName: String, userId: Int) {
        launchOnUI { repository.uninstallApp(packageName, userId, resultLiveData) }
    }

    fun install(pathOrUri: String, userId: Int) {
        launchOnUI { repository.installApp(pathOrUri, userId, resultLiveData) }
    }

    fun updateApkOrder(userId: Int, apps: List<AppInfo>) {
        launchOnUI { repository.saveAppList(userId, ArrayList(apps)) }
    }
}
