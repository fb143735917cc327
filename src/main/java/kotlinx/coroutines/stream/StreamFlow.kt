package kotlinx.coroutines.stream

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.stream.Stream

/**
 * A _cold_ [Flow] whose elements are sequentially emitted from the [Stream]; the stream is closed afterwards.
 *
 * The flow can be collected only once and throws [IllegalStateException] when trying to collect it more than once.
 */
public class StreamFlow<T>(@JvmField public val stream: Stream<T>) : Flow<T> {

    @Volatile
    private var consumed = 0

    public override suspend fun collect(collector: FlowCollector<T>) {
        check(consumedUpdater.compareAndSet(this, 0, 1)) { "Stream.consumeAsFlow can be collected only once" }
        try {
            for (value in stream.iterator()) {
                collector.emit(value)
            }
        } finally {
            stream.close()
        }
    }

    public companion object {

        @JvmField
        public val consumedUpdater = AtomicIntegerFieldUpdater.newUpdater<StreamFlow<*>>(StreamFlow::class.java, "consumed")

    }

}
