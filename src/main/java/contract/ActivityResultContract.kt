/*
 * Contract for launching with an input: createIntent builds the Intent, and parseResult turns the
 * returned result code and optional Intent into the output type.
 */
package contract

import android.content.Context
import android.content.Intent

abstract class ActivityResultContract<I, O> {
    // 看看用法,就是启动一个Activity
    abstract fun createIntent(context: Context, input: I): Intent

    // 在我们启动activity的过程中,可能有一个过程,需要来产生一个数据,用于后续填充返回结果的数据
    open fun getSynchronousResult(context: Context, input: I): ContractResult<O>? {
        // The default has no synchronous result; subclasses may override this to return a
        // ContractResult.
        return null
    }

    // 在结束Activity的过程中,可能会带有一定的结果,这时候需要进行解析
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    // ContractResult在这里就是一个包装类的作用
    class ContractResult<T>(val value: T)
}
