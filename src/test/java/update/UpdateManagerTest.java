package update;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    @Test
    public void theUpdateCheckComparesTheMinimumVersionWithTheInstalledOne() {
        PrefsManager.instance = null;
        Context context = ApplicationProvider.getApplicationContext();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 360;
        UpdateManager manager = UpdateManager.getInstance();

        assertFalse("no minimum known", manager.isBelowMinVersion());
        PrefsManager.getInstance().putInt(UpdateManager.minVersionKey, 360);
        assertFalse(manager.isBelowMinVersion());
        PrefsManager.getInstance().putInt(UpdateManager.minVersionKey, 361);
        assertTrue(manager.isBelowMinVersion());
    }
}
