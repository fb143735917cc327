/*
 * Builds the list's view model by passing the AppListManager to a new InstalledListPreviewer.
 */
package com.live.assist.view.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.installer.AppListManager
import multispace.multiapp.clone.view.list.InstalledListPreviewer

class PackageViewModelFactory(val repository: AppListManager) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The same type is returned whatever modelClass asks for.
        @Suppress("UNCHECKED_CAST")
        return InstalledListPreviewer(repository) as T
    }
}
