/*
 * Creates the screen's view model, handing it the AppListLoader given to this factory as its
 * repository.
 */
package multispace.multiapp.clone.view.gms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.installer.AppListLoader

class GmsViewModelFactory(val repository: AppListLoader) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Ignores modelClass and always builds a GmsViewModel, so it fits only requests for that
     * class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return GmsViewModel(repository) as T
    }
}
