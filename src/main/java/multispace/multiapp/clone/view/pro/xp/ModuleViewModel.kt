package multispace.multiapp.clone.view.pro.xp

import androidx.lifecycle.MutableLiveData
import app.installer.AppManager
import app.model2.ModuleInfo
import multispace.multiapp.clone.view.base.BaseViewModel

/** The Xposed-module screen's model: the installed modules and the result text of each action. */
class ModuleViewModel(private val repository: AppManager) : BaseViewModel() {

    val appsLiveData = MutableLiveData<List<ModuleInfo>>()
    val resultLiveData = MutableLiveData<String>()

    fun getInstalledModule() {
        launchOnUI { repository.loadInstalledApps(appsLiveData) }
    }

    fun installModule(path: String) {
        launchOnUI { repository.installApp(path, resultLiveData) }
    }

    fun cleanModule(packageName: String) {
        launchOnUI { repository.clearAppData(packageName, resultLiveData) }
    }

    fun unInstallModule(packageName: String) {
        launchOnUI { repository.removeClone(packageName, resultLiveData) }
    }
}
