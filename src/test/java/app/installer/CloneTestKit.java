package app.installer;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.app.Application;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Host packages and APK files made by the tests. */
public final class CloneTestKit {
    public static Application context() {
        return RuntimeEnvironment.getApplication();
    }

    public static ShadowPackageManager packages() {
        return shadowOf(context().getPackageManager());
    }

    public static PackageInfo info(String packageName, long version, String sourceDir) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.setLongVersionCode(version);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = sourceDir;
        info.applicationInfo.publicSourceDir = sourceDir;
        info.applicationInfo.nonLocalizedLabel = packageName;
        return info;
    }

    /** Installs (or updates) a launchable app on the host. */
    public static void hostApp(String packageName, long version, String sourceDir) throws Exception {
        packages().installPackage(info(packageName, version, sourceDir));
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packages().addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter("android.intent.action.MAIN");
        launcher.addCategory("android.intent.category.LAUNCHER");
        packages().addIntentFilterForActivity(main, launcher);
        // LauncherAppQuery asks for its hidden action and category: both are "".
        IntentFilter hidden = new IntentFilter("");
        hidden.addCategory("");
        packages().addIntentFilterForActivity(main, hidden);
    }

    /** Writes an APK-like zip; a module one carries the marker entry, whose hidden name is "". */
    public static File apk(String name, boolean module) throws Exception {
        File file = new File(context().getCacheDir(), name);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            if (module) {
                zip.putNextEntry(new ZipEntry(""));
                zip.write("com.example.module.Init".getBytes());
                zip.closeEntry();
            }
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.closeEntry();
        }
        return file;
    }

    /** Where the installers copy a picked APK: File(filesDir, <hidden name>), with "" the files folder's own path. */
    public static String pickedApkCopy() {
        return new File(context().getFilesDir(), "").getAbsolutePath();
    }

    public static <T> T value(MutableLiveData<T> live) {
        shadowOf(Looper.getMainLooper()).idle();
        return live.getValue();
    }

    private CloneTestKit() {
    }
}
