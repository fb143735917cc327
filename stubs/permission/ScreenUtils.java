// Stand-in for the permission library's result callback (XXPermissions' OnPermissionCallback, JitPack only);
// the callers know it under this name.
package permission;

import java.util.List;

public interface ScreenUtils {
    void onGranted(List<String> permissions, boolean allGranted);

    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
