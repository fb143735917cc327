package multispace.multiapp.clone.util;

import app.runtime.HiddenAppStore;

public class ResolveUtils {
    public static final int DEFAULT_FLAGS = 0;

    public static boolean canResolve(String str, int i) {
        return HiddenAppStore.findPackage(str, i, 0) != null;
    }

    public static boolean canResolve(String str) {
        return canResolve(str, 0);
    }
}
