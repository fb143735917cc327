/*
 * Computes a value on the first request under the instance lock, then returns the cached result.
 */
package app.reflect;

public abstract class LazyValue<T> {
    public T cachedValue;

    public abstract T compute();

    public final T getValue() {
        synchronized (this) {
            // A null result is not cached, so compute runs again on the next call.
            if (cachedValue == null) {
                cachedValue = compute();
            }
            return cachedValue;
        }
    }
}
