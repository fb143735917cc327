/*
 * All three loaders have empty bodies, so the LiveData passed in never receives a value from them.
 */
package app.installer

import androidx.lifecycle.MutableLiveData
import app.model2.TabState
import app.model2.Toggle

class AppListLoader {

    fun loadAppList(result: MutableLiveData<List<Toggle>>) {
    }

    fun loadAppInfo(id: Int, result: MutableLiveData<TabState>) {
    }

    fun loadAppState(id: Int, result: MutableLiveData<TabState>) {
    }
}
