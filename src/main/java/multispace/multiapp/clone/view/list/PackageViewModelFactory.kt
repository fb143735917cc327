/*
 * Builds the list screen's view model, passing it the shared AppListManager.
 */
package multispace.multiapp.clone.view.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.installer.AppListManager

class PackageViewModelFactory(val repository: AppListManager) :
    ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored, so every request returns an InstalledListPreviewer, whatever class
     * was asked for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        InstalledListPreviewer(repository) as T
}
