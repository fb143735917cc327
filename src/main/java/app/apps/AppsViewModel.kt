/*
 * Holds the list of LocationEntry items for the apps screen as observable LiveData.
 */
package app.apps

import androidx.lifecycle.MutableLiveData
import multispace.multiapp.clone.view.base.BaseViewModel
import app.installer.AppListManager
import app.model.LocationEntry

class AppsViewModel(private val mRepo: AppListManager) : BaseViewModel() {

    val appsLiveData = MutableLiveData<List<LocationEntry>>()
}
