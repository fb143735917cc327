/*
 * Builds a ModuleViewModel over the given AppManager for every requested ViewModel class, cast
 * unchecked to T.
 */
package multispace.multiapp.clone.view.pro.xp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.installer.AppManager

class ModuleViewModelFactory(val dataSource: AppManager) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ModuleViewModel(dataSource) as T
    }
}
