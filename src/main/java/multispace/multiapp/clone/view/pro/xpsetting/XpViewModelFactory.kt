/*
 * Lets a ViewModelProvider build a VmAppViewModel from the given CloneAppFilter for any requested
 * modelClass.
 */
package multispace.multiapp.clone.view.pro.xpsetting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.installer.CloneAppFilter

class XpViewModelFactory( val repository: CloneAppFilter) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return VmAppViewModel(repository) as T
    }
}
