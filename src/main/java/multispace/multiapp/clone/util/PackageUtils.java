/*
 * Package helpers for the host app. They resync a hidden install with the system copy, build a key
 * from the package name, read version data, and stop other processes under the same uid.
 */
package multispace.multiapp.clone.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import multispace.multiapp.clone.app.App;
import app.runtime.HiddenAppStore;

public class PackageUtils {

    /**
     * Reinstalls the hidden copy for userId when it differs from the system install. It does
     * nothing if the hidden store has no such package.
     */
    public static void verifyPackageIntegrity(String packageName,int userId) {
        try {
            final PackageInfo packageInfo = HiddenAppStore.queryPackageInfo(packageName, userId, 0);
            if (packageInfo == null) {
                return;
            }

            final PackageInfo originPackageInfo = App.getAppContext().getPackageManager().getPackageInfo(packageName, 0);

            // The source path is compared first, then the int versionCode, then the long code. The
            // long code can differ when the int code matches because of its upper bits. Any one
            // mismatch stops the package and reinstalls it.
            if (!packageInfo.applicationInfo.publicSourceDir.equals(originPackageInfo.applicationInfo.publicSourceDir)) {
                HiddenAppStore.stopPackage(userId, packageName,"");
                HiddenAppStore.installPackage(packageName,0,true);
            } else if (packageInfo.versionCode != originPackageInfo.versionCode) {
                HiddenAppStore.stopPackage(userId,  packageName,"");
                HiddenAppStore.installPackage(packageName,0,true);
            } else if (packageInfo.getLongVersionCode() != originPackageInfo.getLongVersionCode()) {
                HiddenAppStore.stopPackage(userId,  packageName,"");
                HiddenAppStore.installPackage(packageName,0,true);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static String getOwnPackageKey() {
        // The decoded prefix is joined directly to the package name, with no separator.
        return ByteArrayCodec.decrypt(new byte[]{}, new byte[]{}) + App.getAppContext().getPackageName();
    }

    /**
     * Returns 0 if the host package lookup fails.
     */
    public static int getVersionCode(Context ctx) {
        int versionCode = 0;
        try {
            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Kills processes that share this app's uid, other than the calling one. Process.killProcess
     * only reaches processes with the caller's uid.
     */
    public static void killStaleProcesses() {
        try {
            int uid = App.getAppContext()
                    .getPackageManager()
                    .getApplicationInfo(App.getAppContext().getPackageName(), 0)
                    .uid;
            String pkg = App.getAppContext().getPackageName();
            ActivityManager am = App.getAppContext()
                    .getSystemService(ActivityManager.class);
            for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
                if (p.uid != uid) {
                    continue;
                }
                if (p.pid == Process.myPid()) {
                    continue;
                }

                // Processes named after the package are spared unless they carry the marker.
                if ((p.processName.startsWith(pkg)
                        && !p.processName.contains(
                        ByteArrayCodec.decrypt(new byte[]{}, new byte[]{})))
                ) {
                    continue;
                }
                Process.killProcess(p.pid);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" if the lookup fails. It can still return null if the package has no versionName.
     */
    public static String getVersionName(Context ctx) {
        String versionName = "";
        try {
            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


}
