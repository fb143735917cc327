/*
 * Lists the ApplicationInfo of every activity that resolves an intent built from a decoded action
 * and category, asked through the app-wide PackageManager with MATCH_ALL.
 */
package multispace.multiapp.clone.util;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

import multispace.multiapp.clone.app.App;

public class LauncherAppQuery {

    public static List<ApplicationInfo> getLaunchableApps() {
        List<ApplicationInfo> result = new ArrayList<>();
        Intent intent = new Intent(ByteArrayCodec.decrypt(new byte[]{}, new byte[]{}));
        intent.addCategory(ByteArrayCodec.decrypt(new byte[]{}, new byte[]{}));
        List<ResolveInfo> launchableApps = App.getAppContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);
        for (int i = 0, n = launchableApps.size(); i < n; i++) {
            // One entry is added per resolved activity, so a package with several matching
            // activities appears more than once.
            result.add(launchableApps.get(i).activityInfo.applicationInfo);
        }
        return result;
    }
}
