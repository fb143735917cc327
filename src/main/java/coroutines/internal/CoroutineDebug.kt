package coroutines.internal

import kotlin.coroutines.Continuation

/** Hook for debugging tools; returns [completion] as is. */
@SinceKotlin("1.3")
internal fun <T> probeCoroutineCreated(completion: Continuation<T>): Continuation<T> =
    completion

/** Hook for debugging tools; does nothing. */
@SinceKotlin("1.3")
internal fun probeCoroutineResumed(frame: Continuation<*>) {
}

/** Hook for debugging tools; does nothing. */
@SinceKotlin("1.3")
internal fun probeCoroutineSuspended(frame: Continuation<*>) {
}
