package app.apps

import androidx.lifecycle.o0OO0_2
import androidx.lifecycle.o0OO0o00_2
import app.manager.Placeholder

class AppsViewModelFactory(val repo: Placeholder) : o0OO0o00_2.o0O0Oo0_2() {

    override fun <T : o0OO0_2> o0O0OOoO(modelClass: Class<T>): T {
        return AppsViewModel(repo) as T
    }
}
