package multispace.multiapp.clone.view.pro.xpsetting

import androidx.lifecycle.MutableLiveData
import app.installer.CloneAppFilter
import app.model2.AppInfo
import multispace.multiapp.clone.view.base.BaseViewModel

/** The apps of all spaces for a module's scope (type 1) or for the fake-location list (type 2). */
class VmAppViewModel(private val repository: CloneAppFilter) : BaseViewModel() {

    val appsLiveData = MutableLiveData<List<AppInfo>>()

    fun getAllVmInstallList(packageName: String?, type: Int) {
        launchOnUI { repository.filterApps(packageName, appsLiveData, type) }
    }
}
