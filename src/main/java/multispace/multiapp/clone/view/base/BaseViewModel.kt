/*
 * Base ViewModel whose launchOnUI runs a block on the IO dispatcher inside viewModelScope and logs
 * any throwable instead of rethrowing it, so the work stops when the model is cleared.
 */
package multispace.multiapp.clone.view.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel : ViewModel() {

    // 在 viewModelScope 中启动协程，切换调度器执行 block，异常只打印不向外抛出
    fun launchOnUI(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    block()
                } catch (e: Throwable) {
                    // Catching Throwable also catches CancellationException, so a cancelled block
                    // ends here quietly.
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }
}
