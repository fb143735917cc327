package app.installer;

import static app.installer.CloneTestKit.apk;
import static app.installer.CloneTestKit.context;
import static app.installer.CloneTestKit.hostApp;
import static app.installer.CloneTestKit.info;
import static app.installer.CloneTestKit.packages;
import static app.installer.CloneTestKit.pickedApkCopy;
import static app.installer.CloneTestKit.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.bridge.BridgeApi;
import app.info.CloneManager;
import app.model2.AppInfo;
import app.model2.MenuEntry;
import app.runtime.HiddenAppStore;
import app.startup.StartupPrefs;
import multispace.multiapp.clone.R;

@RunWith(RobolectricTestRunner.class)
public class AppListManagerTest {
    private final AppListManager manager = new AppListManager();

    private String install(String pathOrUri, int userId) {
        MutableLiveData<String> result = new MutableLiveData<>();
        manager.installApp(pathOrUri, userId, result);
        return value(result);
    }

    private List<String> spaceApps(int userId) {
        List<String> names = new java.util.ArrayList<>();
        for (AppInfo app : manager.scanAppsForUser(userId, new MutableLiveData<>())) {
            names.add(app.getPackageName());
        }
        return names;
    }

    private boolean launch(String packageName, int userId) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        manager.verifyAppInstalled(packageName, userId, result);
        return value(result);
    }

    @Test
    public void addsAHostAppToASpace() throws Exception {
        hostApp("com.example.notes", 1, "/data/app/notes-1/base.apk");
        manager.refreshAppList();
        MutableLiveData<List<MenuEntry>> picker = new MutableLiveData<>();
        manager.loadInstalledApps(1, new MutableLiveData<>(), picker);
        assertFalse(value(picker).get(0).getSelected());

        assertEquals(context().getString(R.string.install_success), install("com.example.notes", 1));

        manager.loadInstalledApps(1, new MutableLiveData<>(), picker);
        assertTrue(value(picker).get(0).getSelected());
        assertEquals(Arrays.asList("com.example.notes"), spaceApps(1));
        assertEquals(Arrays.asList(), spaceApps(0));
    }

    @Test
    public void addsAnApkFileToASpace() throws Exception {
        File file = apk("reader.apk", false);
        packages().setPackageArchiveInfo(pickedApkCopy(), info("com.example.reader", 3, null));

        assertEquals(context().getString(R.string.install_success), install(Uri.fromFile(file).toString(), 2));

        AppInfo app = manager.scanAppsForUser(2, new MutableLiveData<>()).get(0);
        assertEquals("com.example.reader", app.getPackageName());
        assertTrue(new File(app.getSourceDir()).isFile());
    }

    @Test
    public void refusesAHostPackageThatIsNotThere() {
        assertTrue(install("com.example.none", 0).startsWith(context().getString(R.string.install_fail, "").trim()));
        assertEquals(Arrays.asList(), spaceApps(0));
    }

    @Test
    public void reportsAPickedFileThatCannotBeRead() {
        String missing = Uri.fromFile(new File(context().getCacheDir(), "gone.apk")).toString();
        assertTrue(String.valueOf(install(missing, 0)).startsWith(context().getString(R.string.install_fail, "").trim()));
    }

    @Test
    public void savesTheOrderButCannotReadItBack() throws Exception {
        hostApp("com.example.a", 1, "/data/app/a/base.apk");
        hostApp("com.example.b", 1, "/data/app/b/base.apk");
        install("com.example.a", 3);
        install("com.example.b", 3);
        List<AppInfo> apps = manager.scanAppsForUser(3, new MutableLiveData<>());

        manager.saveAppList(3, Arrays.asList(apps.get(1), apps.get(0)));

        // Key prefix and separator are hidden strings (""): the names are stored run together...
        assertEquals("com.example.bcom.example.a", StartupPrefs.get().getString("3", null));
        // ...and read back whole, as one name that is no package, so the listing keeps the engine's order.
        assertEquals(Arrays.asList("com.example.a", "com.example.b"), spaceApps(3));
    }

    @Test
    public void launchesStopsAndLaunchesAgain() throws Exception {
        hostApp("com.example.notes", 1, "/data/app/notes-1/base.apk");
        install("com.example.notes", 0);

        assertTrue(launch("com.example.notes", 0));
        Intent started = shadowOf(context()).getNextStartedActivity();
        assertEquals("com.example.notes.Main", started.getComponent().getClassName());

        BridgeApi.stopPackage(0, "com.example.notes", "");
        assertEquals(Arrays.asList("com.example.notes"), spaceApps(0));
        assertTrue(launch("com.example.notes", 0));
        assertEquals("com.example.notes.Main", shadowOf(context()).getNextStartedActivity().getComponent().getClassName());

        assertFalse(launch("com.example.notes", 5));
        assertNull(shadowOf(context()).getNextStartedActivity());
    }

    @Test
    public void clearsTheDataOfAClone() throws Exception {
        hostApp("com.example.notes", 1, "/data/app/notes-1/base.apk");
        install("com.example.notes", 0);
        File note = new File(HiddenAppStore.getPackageInfo("com.example.notes", 0, 0).applicationInfo.dataDir, "note.txt");
        assertTrue(note.createNewFile());

        MutableLiveData<String> result = new MutableLiveData<>();
        manager.clearAppData("com.example.notes", 0, result);

        assertEquals(context().getString(R.string.clear_success), value(result));
        assertFalse(note.exists());
        assertEquals(Arrays.asList("com.example.notes"), spaceApps(0));
    }

    @Test
    public void removesAClone() throws Exception {
        hostApp("com.example.notes", 1, "/data/app/notes-1/base.apk");
        install("com.example.notes", 0);

        MutableLiveData<String> result = new MutableLiveData<>();
        manager.uninstallApp("com.example.notes", 0, result);

        assertEquals(context().getString(R.string.uninstall_success), value(result));
        assertEquals(Arrays.asList(), spaceApps(0));
        assertFalse(launch("com.example.notes", 0));
    }

    @Test
    public void refreshReinstallsACloneWhoseHostAppChanged() throws Exception {
        hostApp("com.example.notes", 1, "/data/app/notes-1/base.apk");
        install("com.example.notes", 0);
        hostApp("com.example.notes", 2, "/data/app/notes-2/base.apk");

        manager.refreshAppList();

        assertEquals("/data/app/notes-2/base.apk", manager.scanAppsForUser(0, new MutableLiveData<>()).get(0).getSourceDir());
        assertEquals(1, manager.getAppList().size());
    }

    @Test
    public void moduleScopeMarksAndLeadsTheChosenApps() throws Exception {
        hostApp("com.example.a", 1, "/data/app/a/base.apk");
        hostApp("com.example.b", 1, "/data/app/b/base.apk");
        install("com.example.a", 0);
        install("com.example.b", 0);

        CloneManager.getInstance().saveSelection("com.example.module", new java.util.HashSet<>(Arrays.asList("com.example.b")));
        MutableLiveData<List<AppInfo>> scope = new MutableLiveData<>();
        new CloneAppFilter().filterApps("com.example.module", scope, 1);

        List<AppInfo> apps = value(scope);
        assertEquals("com.example.b", apps.get(0).getPackageName());
        assertTrue(apps.get(0).getChecked());
        assertFalse(apps.get(1).getChecked());
    }
}
