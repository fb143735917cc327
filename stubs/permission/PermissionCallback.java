// Stand-in for the permission library's result callback (XXPermissions' OnPermissionCallback, JitPack only).
package permission;

import java.util.List;

public interface PermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);

    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
