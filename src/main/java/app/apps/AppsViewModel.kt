package app.apps

import androidx.lifecycle.o0oO0O0o_2
import com.live.assist.view.base.BaseViewModel
import app.manager.Placeholder
import app.model.LocationEntry

class AppsViewModel(private val mRepo: Placeholder) : BaseViewModel() {

    val appsLiveData = o0oO0O0o_2<List<LocationEntry>>()
}
