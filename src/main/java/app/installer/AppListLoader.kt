package app.installer

import androidx.lifecycle.o0O0OOOo_2
import app.model2.TabState
import app.model2.Toggle

class AppListLoader {

    fun loadAppList(result: o0O0OOOo_2<List<Toggle>>) {
    }

    fun loadAppInfo(id: Int, result: o0O0OOOo_2<TabState>) {
    }

    fun loadAppState(id: Int, result: o0O0OOOo_2<TabState>) {
    }
}
