/*
 * Stand-in for the facade of the app-virtualization engine that runs cloned apps (it can't run here).
 * It keeps the engine's bookkeeping: the spaces (page ids = user ids), which packages are installed in
 * which space (a copy of each one's package info, taken from the host's PackageManager or from an APK
 * file), each clone's data folder, which clones run. A launch hands the package's own launch intent to
 * the host. Callers name some operations in several ways; each name below says which one it is.
 */
package app.runtime;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import multispace.multiapp.clone.app.App;
import multispace.multiapp.clone.util.FileUtils;

public final class HiddenAppStore {
    /** Install results: the engine's success code, and its failures. */
    public static final int INSTALL_SUCCEEDED = 1;
    public static final int INSTALL_FAILED_NOT_FOUND = -1;
    public static final int INSTALL_FAILED_INVALID_APK = -2;
    public static final int INSTALL_FAILED_IO = -4;
    /** Start results, as the platform's: started, or an already running task brought to the front. */
    public static final int START_SUCCESS = 0;
    public static final int START_TASK_TO_FRONT = 2;
    public static final int START_NOT_RESOLVED = -1;

    private static final Set<String> running = new HashSet<>();

    private HiddenAppStore() {
    }

    private static Context context() {
        return App.getContext();
    }

    private static File root() {
        return context().getDir("virtual", Context.MODE_PRIVATE);
    }

    private static File spaceDir(int userId) {
        return new File(root(), String.valueOf(userId));
    }

    private static File packageDir(String packageName, int userId) {
        return new File(spaceDir(userId), packageName);
    }

    private static File infoFile(String packageName, int userId) {
        return new File(packageDir(packageName, userId), "package");
    }

    private static File dataDir(String packageName, int userId) {
        return new File(packageDir(packageName, userId), "data");
    }

    /** The spaces that hold at least one package, in order. */
    public static synchronized List<Integer> getPageIds() {
        List<Integer> ids = new ArrayList<>();
        File[] spaces = root().listFiles();
        if (spaces == null) {
            return ids;
        }
        for (File space : spaces) {
            try {
                int userId = Integer.parseInt(space.getName());
                if (!listPackages(0, userId).isEmpty()) {
                    ids.add(userId);
                }
            } catch (NumberFormatException ignored) {
            }
        }
        Collections.sort(ids);
        return ids;
    }

    public static List<Integer> getUserIds() {
        return getPageIds();
    }

    /** The clone's package info in the space, or null when it isn't installed there. */
    public static synchronized PackageInfo getPackageInfo(String packageName, int userId, int flags) {
        if (packageName == null || packageName.isEmpty()) {
            return null;
        }
        File file = infoFile(packageName, userId);
        if (!file.exists()) {
            return null;
        }
        Parcel parcel = null;
        try {
            parcel = FileUtils.readParcel(file);
            return PackageInfo.CREATOR.createFromParcel(parcel);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (parcel != null) {
                parcel.recycle();
            }
        }
    }

    public static PackageInfo getHiddenEntry(String packageName, int userId, int flags) {
        return getPackageInfo(packageName, userId, flags);
    }

    public static PackageInfo queryPackageInfo(String packageName, int userId, int flags) {
        return getPackageInfo(packageName, userId, flags);
    }

    public static PackageInfo findPackage(String packageName, int userId, int flags) {
        return getPackageInfo(packageName, userId, flags);
    }

    /** Installs (or updates) the host's installed package into the space. */
    public static synchronized int installPackage(String packageName, int userId, boolean notify) {
        PackageInfo info;
        try {
            info = context().getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return INSTALL_FAILED_NOT_FOUND;
        }
        return record(info, userId);
    }

    public static int setHidden(String packageName, int userId, boolean notify) {
        return installPackage(packageName, userId, notify);
    }

    /** Installs (or updates) the package of an APK file into the space; the engine keeps its own copy. */
    public static synchronized int installApk(String path, int userId, boolean notify) {
        PackageInfo info = context().getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_META_DATA);
        if (info == null || info.applicationInfo == null) {
            return INSTALL_FAILED_INVALID_APK;
        }
        File copy = new File(packageDir(info.packageName, userId), "base.apk");
        try {
            FileUtils.ensureDirectory(copy.getParentFile());
            FileUtils.copyFile(new File(path), copy);
        } catch (Exception e) {
            e.printStackTrace();
            return INSTALL_FAILED_IO;
        }
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = copy.getAbsolutePath();
        info.applicationInfo.publicSourceDir = copy.getAbsolutePath();
        return record(info, userId);
    }

    public static int installApkFile(String path, int userId, boolean notify) {
        return installApk(path, userId, notify);
    }

    private static int record(PackageInfo info, int userId) {
        stop(userId, info.packageName);
        File data = dataDir(info.packageName, userId);
        FileUtils.ensureDirectory(data);
        info.applicationInfo.dataDir = data.getAbsolutePath();
        Parcel parcel = Parcel.obtain();
        try {
            info.writeToParcel(parcel, 0);
            FileUtils.writeParcelToFile(parcel, infoFile(info.packageName, userId));
            return INSTALL_SUCCEEDED;
        } catch (Exception e) {
            e.printStackTrace();
            return INSTALL_FAILED_IO;
        } finally {
            parcel.recycle();
        }
    }

    /** Removes the package, its copy and its data from the space. */
    public static synchronized void uninstallPackage(String packageName, int userId) {
        if (packageName == null || packageName.isEmpty()) {
            return;
        }
        stop(userId, packageName);
        FileUtils.deleteRecursively(packageDir(packageName, userId));
    }

    public static void removeHiddenEntry(String packageName, int userId) {
        uninstallPackage(packageName, userId);
    }

    public static void deleteApp(String packageName, int userId) {
        uninstallPackage(packageName, userId);
    }

    /** Stops the clone and empties its data folder. */
    public static synchronized void clearAppData(String packageName, int userId) {
        if (getPackageInfo(packageName, userId, 0) == null) {
            return;
        }
        stop(userId, packageName);
        File data = dataDir(packageName, userId);
        FileUtils.deleteRecursively(data);
        FileUtils.ensureDirectory(data);
    }

    /** The packages installed in the space, by name. */
    public static synchronized List<String> listPackages(int flags, int userId) {
        List<String> packages = new ArrayList<>();
        File[] dirs = spaceDir(userId).listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                if (new File(dir, "package").exists()) {
                    packages.add(dir.getName());
                }
            }
        }
        Collections.sort(packages);
        return packages;
    }

    public static List<String> getInstalledPackages(int flags, int userId) {
        return listPackages(flags, userId);
    }

    /** The package's own launch intent, or null when it isn't in the space or the host can't start it. */
    public static Intent getLaunchIntent(String packageName, int userId) {
        if (getPackageInfo(packageName, userId, 0) == null) {
            return null;
        }
        return context().getPackageManager().getLaunchIntentForPackage(packageName);
    }

    /** Hands the intent of a clone in the space to the host. */
    public static synchronized int startIntent(Intent intent, int userId) {
        String packageName = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
        if (getPackageInfo(packageName, userId, 0) == null) {
            return START_NOT_RESOLVED;
        }
        try {
            context().startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (RuntimeException e) {
            e.printStackTrace();
            return START_NOT_RESOLVED;
        }
        return running.add(userId + "/" + packageName) ? START_SUCCESS : START_TASK_TO_FRONT;
    }

    public static int launch(Intent intent, int userId) {
        return startIntent(intent, userId);
    }

    /** Stops the clone's processes in the space. */
    public static synchronized void stopPackage(int userId, String packageName, String processName) {
        stop(userId, packageName);
    }

    private static void stop(int userId, String packageName) {
        running.remove(userId + "/" + packageName);
    }
}
