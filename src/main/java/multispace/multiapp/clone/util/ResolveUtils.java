/*
 * Answers whether HiddenAppStore finds a package by name, with the short form defaulting to user
 * 0; both forms pass lookup flags 0.
 */
package multispace.multiapp.clone.util;

import app.runtime.HiddenAppStore;

public class ResolveUtils {
    public static final int DEFAULT_FLAGS = 0;

    public static boolean canResolve(String packageName, int userId) {
        return HiddenAppStore.findPackage(packageName, userId, 0) != null;
    }

    public static boolean canResolve(String packageName) {
        return canResolve(packageName, 0);
    }
}
