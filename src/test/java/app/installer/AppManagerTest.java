package app.installer;

import static app.installer.CloneTestKit.apk;
import static app.installer.CloneTestKit.context;
import static app.installer.CloneTestKit.info;
import static app.installer.CloneTestKit.packages;
import static app.installer.CloneTestKit.pickedApkCopy;
import static app.installer.CloneTestKit.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import app.model2.ModuleInfo;
import app.runtime.HiddenAppStore;
import multispace.multiapp.clone.R;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    private final AppManager manager = new AppManager();

    private String install(File file) {
        MutableLiveData<String> result = new MutableLiveData<>();
        manager.installApp(Uri.fromFile(file).toString(), result);
        return value(result);
    }

    private List<ModuleInfo> modules() {
        MutableLiveData<List<ModuleInfo>> list = new MutableLiveData<>();
        manager.loadInstalledApps(list);
        return value(list);
    }

    @Test
    public void installsListsCleansAndRemovesAModule() throws Exception {
        PackageInfo module = info("com.example.module", 7, null);
        module.versionName = "1.7";
        module.applicationInfo.metaData = new Bundle();
        // The module's description is read under a hidden meta-data key: "".
        module.applicationInfo.metaData.putString("", "Hides ads");
        packages().setPackageArchiveInfo(pickedApkCopy(), module);

        assertEquals(context().getString(R.string.install_success), install(apk("module.apk", true)));

        ModuleInfo item = modules().get(0);
        assertEquals("com.example.module", item.getTitle());
        assertEquals("Hides ads", item.getSubtitle());
        assertEquals("com.example.module", item.getPackageName());
        assertEquals("1.7", item.getVersionName());

        File data = new File(HiddenAppStore.getPackageInfo("com.example.module", 0, 0).applicationInfo.dataDir, "prefs.xml");
        assertTrue(data.createNewFile());
        MutableLiveData<String> result = new MutableLiveData<>();
        manager.clearAppData("com.example.module", result);
        assertEquals(context().getString(R.string.clear_success), value(result));
        assertFalse(data.exists());

        manager.removeClone("com.example.module", result);
        assertEquals(context().getString(R.string.remove_success), value(result));
        assertTrue(modules().isEmpty());
        assertTrue(HiddenAppStore.getInstalledPackages(0, 0).isEmpty());
    }

    @Test
    public void refusesAnApkWithoutTheModuleMarker() throws Exception {
        packages().setPackageArchiveInfo(pickedApkCopy(), info("com.example.plain", 1, null));

        String message = install(apk("plain.apk", false));

        assertEquals(context().getString(R.string.install_fail, ""), message);
        assertTrue(modules().isEmpty());
        assertTrue(HiddenAppStore.getInstalledPackages(0, 0).isEmpty());
    }
}
