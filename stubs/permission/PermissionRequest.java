// Stand-in for the permission-request library (XXPermissions, served on JitPack only): asks the system for
// runtime permissions through a headless fragment and reports the granted and the denied ones.
package permission;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PermissionRequest {
    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    public PermissionRequest(FragmentActivity activity) {
        this.activity = activity;
    }

    public PermissionRequest permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public void request(PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        activity.getSupportFragmentManager().beginTransaction()
                .add(new RequestFragment(missing, permissions, callback), null)
                .commitNow();
    }

    public static class RequestFragment extends Fragment {
        private final ActivityResultLauncher<String[]> launcher;
        private final List<String> missing;

        public RequestFragment() {
            this(new ArrayList<>(), new ArrayList<>(), null);
        }

        RequestFragment(List<String> missing, List<String> all, PermissionCallback callback) {
            this.missing = missing;
            launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> onResult(result, all, callback));
        }

        @Override
        public void onStart() {
            super.onStart();
            if (!missing.isEmpty()) {
                launcher.launch(missing.toArray(new String[0]));
                missing.clear();
            }
        }

        private void onResult(Map<String, Boolean> result, List<String> all, PermissionCallback callback) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String p : all) {
                if (Boolean.FALSE.equals(result.get(p))) {
                    denied.add(p);
                } else {
                    granted.add(p);
                }
            }
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, !shouldShowRequestPermissionRationale(denied.get(0)));
            }
        }
    }
}
