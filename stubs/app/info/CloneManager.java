/*
 * Stand-in for the app-virtualization engine's Xposed-module manager: which modules are installed (in
 * space 0, through app.runtime.HiddenAppStore), the apps each module applies to (its scope), and
 * whether modules are turned on. Kept in a settings file across restarts.
 */
package app.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import app.runtime.HiddenAppStore;
import multispace.multiapp.clone.app.App;
import multispace.multiapp.clone.util.ApkUtils;

public final class CloneManager {
    public static final CloneManager instance = new CloneManager();

    private static final String MODULES = "modules";
    private static final String SCOPE = "scope:";
    private static final String ENABLED = "enabled";

    private CloneManager() {
    }

    public static CloneManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("xposed_modules", Context.MODE_PRIVATE);
    }

    /** The installed modules, each as the info its APK declares. */
    public synchronized List<ReportInfo> getCloneList() {
        List<ReportInfo> list = new ArrayList<>();
        for (String packageName : new TreeSet<>(prefs().getStringSet(MODULES, new HashSet<>()))) {
            PackageInfo info = HiddenAppStore.getPackageInfo(packageName, 0, PackageManager.GET_META_DATA);
            if (info == null) {
                continue;
            }
            ReportInfo report = ApkUtils.buildReportInfo(info.applicationInfo);
            if (report != null) {
                list.add(report);
            }
        }
        return list;
    }

    public synchronized void addClone(String packageName) {
        Set<String> modules = new HashSet<>(prefs().getStringSet(MODULES, new HashSet<>()));
        modules.add(packageName);
        prefs().edit().putStringSet(MODULES, modules).apply();
    }

    public synchronized void removeClonePackage(String packageName) {
        Set<String> modules = new HashSet<>(prefs().getStringSet(MODULES, new HashSet<>()));
        modules.remove(packageName);
        prefs().edit().putStringSet(MODULES, modules).remove(SCOPE + packageName).apply();
    }

    /** The apps the module applies to. */
    public synchronized Set<String> getClonePackages(String modulePackage) {
        return new HashSet<>(prefs().getStringSet(SCOPE + modulePackage, new HashSet<>()));
    }

    public Set<String> getEnabledApps(String modulePackage) {
        return getClonePackages(modulePackage);
    }

    /** Sets the apps the module applies to. */
    public synchronized void saveSelection(String modulePackage, Set<String> packages) {
        Set<String> scope = new HashSet<>();
        for (String packageName : packages) {
            if (packageName != null) {
                scope.add(packageName);
            }
        }
        prefs().edit().putStringSet(SCOPE + modulePackage, scope).apply();
    }

    public boolean isFeatureEnabled() {
        return prefs().getBoolean(ENABLED, false);
    }

    public void setFeatureEnabled(boolean enabled) {
        prefs().edit().putBoolean(ENABLED, enabled).apply();
    }
}
