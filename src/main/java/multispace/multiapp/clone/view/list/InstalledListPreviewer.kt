package multispace.multiapp.clone.view.list

import androidx.lifecycle.MutableLiveData
import app.installer.AppListManager
import app.model2.MenuEntry
import multispace.multiapp.clone.view.base.BaseViewModel

/** The app picker's model: the host apps that can be cloned into a space, or the Xposed modules. */
class InstalledListPreviewer(private val repository: AppListManager) : BaseViewModel() {

    val loadingLiveData = MutableLiveData<Boolean>()
    val appsLiveData = MutableLiveData<List<MenuEntry>>()

    fun previewInstalledList() {
        launchOnUI { repository.refreshAppList() }
    }

    fun getInstallAppList(userId: Int) {
        launchOnUI { repository.loadInstalledApps(userId, loadingLiveData, appsLiveData) }
    }

    fun getInstalledModules() {
        launchOnUI { repository.loadHiddenApps(loadingLiveData, appsLiveData) }
    }
}
