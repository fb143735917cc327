/*
 * Manages per-user hidden entries in HiddenAppStore for three fixed package names and builds a
 * display tag for a cloned app. Each name is decoded once by StringFogHelper when the class loads.
 * hideInstalledApps marks a package hidden only if it is installed and its APK passes
 * ZipLibChecker.supportsCurrentAbi, and restoreHiddenApps removes entries that exist. Both walk
 * the names in the order second, third, first. buildCloneTag uses the same store lookup and ABI
 * check to pick a suffix for the label.
 */
package multispace.multiapp.clone.util;

import android.content.pm.ApplicationInfo;

import java.io.File;

import app.runtime.HiddenAppStore;
import multispace.multiapp.clone.app.App;
import app.config.StringFogHelper;

public class HiddenAppManager {
    public static final String firstPackageName =
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
    public static final String secondPackageName =
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
    public static final String thirdPackageName =
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});

    /**
     * Returns the label plus a decoded suffix chosen by case. The store lookup here passes 0 as
     * its third argument, unlike the other methods. An existing entry gives one suffix. With no
     * entry, an ABI-supported APK gives another, an unsupported one gives a two-part string, and
     * any thrown error gives a fourth.
     */
    public static String buildCloneTag(String packageName, String label, int userId) {
        if (HiddenAppStore.getHiddenEntry(packageName, userId, 0) == null) {
            try {
                ApplicationInfo targetApp =
                        App.getInstance().getPackageManager().getApplicationInfo(packageName, 0);
                // getApplicationInfo throws NameNotFoundException if the package is not installed,
                // which lands in the catch below; otherwise the check reads the APK at sourceDir.
                if (ZipLibChecker.supportsCurrentAbi(new File(targetApp.sourceDir))) {
                    return label + StringFogHelper.decrypt(new byte[]{}, new byte[]{});
                }
                // Unsupported ABI: the label appears twice, each time followed by its own decoded
                // piece, and the whole string is both logged and returned.
                String logMsg = label + StringFogHelper.decrypt(new byte[]{}, new byte[]{})
                        + label + StringFogHelper.decrypt(new byte[]{}, new byte[]{});
                Logger2.log(logMsg);
                return logMsg;
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Reached only after a Throwable, so a missing package or failed check yields this
            // logged fallback instead of an exception.
            String failLabel = label + StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            Logger2.log(failLabel);
            return failLabel;
        }
        return new StringBuilder(label)
                .append(StringFogHelper.decrypt(new byte[]{}, new byte[]{}))
                .toString();
    }

    /**
     * Each package has its own try block, so a missing or unreadable one is skipped without
     * stopping the rest. Packages that already have an entry are left unchanged.
     */
    public static void hideInstalledApps(int userId) {
        if (HiddenAppStore.getHiddenEntry(secondPackageName, userId, userId) == null) {
            try {
                ApplicationInfo appInfoTwo =
                        App.getInstance().getPackageManager().getApplicationInfo(secondPackageName, 0);
                if (ZipLibChecker.supportsCurrentAbi(new File(appInfoTwo.sourceDir))) {
                    HiddenAppStore.setHidden(secondPackageName, userId, true);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (HiddenAppStore.getHiddenEntry(thirdPackageName, userId, userId) == null) {
            try {
                ApplicationInfo appInfoThird =
                        App.getInstance().getPackageManager().getApplicationInfo(thirdPackageName, 0);
                if (ZipLibChecker.supportsCurrentAbi(new File(appInfoThird.sourceDir))) {
                    HiddenAppStore.setHidden(thirdPackageName, userId, true);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (HiddenAppStore.getHiddenEntry(firstPackageName, userId, userId) == null) {
            try {
                ApplicationInfo appInfoFirst =
                        App.getInstance().getPackageManager().getApplicationInfo(firstPackageName, 0);
                if (ZipLibChecker.supportsCurrentAbi(new File(appInfoFirst.sourceDir))) {
                    HiddenAppStore.setHidden(firstPackageName, userId, true);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One try wraps all three removals, so an error on one package skips the packages after it.
     */
    public static void restoreHiddenApps(int userId) {
        try {
            if (HiddenAppStore.getHiddenEntry(secondPackageName, userId, userId) != null) {
                HiddenAppStore.removeHiddenEntry(secondPackageName, userId);
            }
            if (HiddenAppStore.getHiddenEntry(thirdPackageName, userId, userId) != null) {
                HiddenAppStore.removeHiddenEntry(thirdPackageName, userId);
            }
            if (HiddenAppStore.getHiddenEntry(firstPackageName, userId, userId) != null) {
                HiddenAppStore.removeHiddenEntry(firstPackageName, userId);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
