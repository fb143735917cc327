/*
 * Starts coroutines through their interceptor with a cancellable resume. Any exception thrown
 * while creating, intercepting or starting one is passed to the given completion as a failure and
 * then rethrown. runSafely is the shared guard that the three start helpers wrap their work in.
 */
package cancellable

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * 以失败结果恢复协程，然后重新抛出该异常
 */
fun Continuation<*>.resumeCancellableWithException(exception: Throwable): Unit {
    // The completion is told about the failure first, then the exception is rethrown so the caller
    // also sees it.
    resumeWith(Result.failure(exception))
    throw exception
}

// 执行 block，出现异常时交给 resumeCancellableWithException 处理
inline fun Continuation<*>.runSafely(block: () -> Unit): Unit {
    try {
        block()
    } catch (e: Throwable) {
        resumeCancellableWithException(e)
    }
}

/**
 * Creates the coroutine without interception, wraps it with intercepted so its dispatcher runs it,
 * and resumes it with Unit to begin the body.
 */
@InternalCoroutinesApi
fun <T> (suspend () -> T).startCoroutineCancellable(
    completion: Continuation<T>,
) {
    completion.runSafely {
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    }
}

/**
 * Same as startCoroutineCancellable but with a receiver, and onCancellation is passed on to
 * resumeCancellableWith.
 */
fun <R, T> (suspend R.() -> T).startCoroutineCancellableWith(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    completion.runSafely {
        createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    }
}

// 用于已创建的协程，拦截过程中抛出的异常通过 fatalCompletion 报告
fun Continuation<Unit>.startUnitCoroutine(
    fatalCompletion: Continuation<*>,
){
    fatalCompletion.runSafely {
        // The continuation already exists, so it is only intercepted and resumed; failures are
        // reported to fatalCompletion, not to this continuation.
        intercepted().resumeCancellableWith(Result.success(Unit))
    }
}
