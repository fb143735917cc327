package com.live.assist.view.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.manager.AppManager

class PackageViewModelFactory(val repository: AppManager) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return InstalledAppsPreviewer(repository) as T
    }
}
