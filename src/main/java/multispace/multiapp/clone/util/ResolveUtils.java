package multispace.multiapp.clone.util;

public class ResolveUtils {
    public static final int DEFAULT_FLAGS = 0;

    public static boolean canResolve(String str, int i) {
        return AppRuntime.HiddenAppStore.findPackage(str, i, 0) != null;
    }

    public static boolean canResolve(String str) {
        return canResolve(str, 0);
    }
}
