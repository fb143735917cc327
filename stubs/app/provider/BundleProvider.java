/*
 * Stand-in for the app-virtualization engine's callback interface: the engine calls a registered
 * provider with a code and a bundle and passes its answer back.
 */
package app.provider;

import android.content.Context;
import android.os.Bundle;

public interface BundleProvider {
    Bundle provide(Context context, int code, Bundle extras);
}
