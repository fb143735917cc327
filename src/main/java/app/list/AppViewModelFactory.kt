/*
 * Builds an AppListViewModel around the stored AppListManager for any requested class, casting the
 * result to T unchecked.
 */
package app.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.installer.AppListManager

class AppViewModelFactory(@JvmField val repository: AppListManager) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AppListViewModel(repository) as T
    }
}
