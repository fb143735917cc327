/*
 * Stand-in for the bridge calls of the app-virtualization engine (the same engine as
 * app.runtime.HiddenAppStore, under the names another version of the screens uses).
 */
package app.bridge;

import android.content.Intent;

import app.runtime.HiddenAppStore;

public final class BridgeApi {
    private BridgeApi() {
    }

    /** The package's launch intent in the space. */
    public static Intent buildLaunchIntent(String packageName, int userId) {
        return HiddenAppStore.getLaunchIntent(packageName, userId);
    }

    /** Stops the package in the space. */
    public static void stopPackage(int userId, String packageName, String processName) {
        HiddenAppStore.stopPackage(userId, packageName, processName);
    }
}
