/*
 * Keeps an AppListManager and exposes AppEntry lists through LiveData, which holds null until set.
 */
package app.list

import androidx.lifecycle.MutableLiveData
import app.installer.AppListManager
import app.model2.AppEntry
import multispace.multiapp.clone.view.base.BaseViewModel

class AppListViewModel(private val mRepo: AppListManager) : BaseViewModel() {

    val appsLiveData: MutableLiveData<MutableList<AppEntry>> = MutableLiveData()
}
