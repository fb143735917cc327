/*
 * Wraps one Android Bundle and forwards each typed put straight to it, so callers fill it step by
 * step and read it back through getBundle.
 */
package app.analytics;

import android.os.Bundle;

public class BundleBuilder {
    public final Bundle bundle = new Bundle();

    public final Bundle getBundle() {
        // Returns the held instance itself, so later puts still change a bundle already handed
        // out.
        return this.bundle;
    }

    public final void putDouble(String key, double d) {
        this.bundle.putDouble(key, d);
    }

    public final void putLong(String key, long value) {
        this.bundle.putLong(key, value);
    }

    public final void putString(String key, String value) {
        this.bundle.putString(key, value);
    }

    public final void putParcelableArray(String key, Bundle[] bundles) {
        this.bundle.putParcelableArray(key, bundles);
    }

    public final void putBundle(String key, Bundle bundle) {
        this.bundle.putBundle(key, bundle);
    }
}
