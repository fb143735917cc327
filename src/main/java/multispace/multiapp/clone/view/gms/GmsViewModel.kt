package multispace.multiapp.clone.view.gms

import app.installer.AppListLoader
import multispace.multiapp.clone.view.base.BaseViewModel

/** The Google-services screen's model over its repository. */
class GmsViewModel(private val repository: AppListLoader) : BaseViewModel()
