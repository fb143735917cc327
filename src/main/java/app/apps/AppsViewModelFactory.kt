/*
 * Builds the apps view model with the given AppListManager.
 */
package app.apps

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.installer.AppListManager

class AppsViewModelFactory(val repo: AppListManager) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns an AppsViewModel whatever class is requested.
        return AppsViewModel(repo) as T
    }
}
