/*
 * Decides whether to ask for all-files storage access and opens the settings screen for it. On
 * Android R and later, shouldRequestAllFiles defers to StorageHelper.hasAllFilesAccess. Both
 * methods set the shared settingsUnavailable flag when anything is thrown.
 */
package multispace.multiapp.clone.view.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import app.config.StringFogHelper;

public class AllFilesAccessHelper {
    /**
     * Once true, shouldRequestAllFiles returns false for the rest of the process, and nothing here
     * resets it.
     */
    public static boolean settingsUnavailable;

    public static boolean shouldRequestAllFiles(Activity activity) {
        if (settingsUnavailable) {
            return false;
        }
        try {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !StorageHelper.hasAllFilesAccess();
        } catch (Throwable e) {
            e.printStackTrace();
            settingsUnavailable = true;
            return false;
        }
    }

    public static boolean openAllFilesSettings(Activity activity) {
        try {
            // The intent action and the URI prefix are decrypted, and the URI ends with this app's
            // package name.
            Intent intent = new Intent(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            intent.setData(Uri.parse(StringFogHelper.decrypt(new byte[]{}, new byte[]{}) + activity.getPackageName()));
            activity.startActivity(intent);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            settingsUnavailable = true;
            return false;
        }
    }
}
