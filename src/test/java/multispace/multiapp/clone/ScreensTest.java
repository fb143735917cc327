package multispace.multiapp.clone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import com.live.assist.view.list.ListActivity;

import multispace.multiapp.clone.activity.AboutActivity;
import multispace.multiapp.clone.type.CameraProtectFragment;
import multispace.multiapp.clone.type.SettingActivity;
import multispace.multiapp.clone.view.main.ShortcutActivity;
import multispace.multiapp.clone.view.pay.PayActivity;
import multispace.multiapp.clone.view.pro.location.LocationSettingActivity;
import multispace.multiapp.clone.view.pro.xp.XpActivity;
import multispace.multiapp.clone.view.pro.xpsetting.XpSettingActivity;

/** Each screen opens under Robolectric with what it needs. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static <T extends Activity> T open(Class<T> cls) {
        return ScreenDriver.start(cls, new Intent());
    }

    @Test
    public void everyScreenOpens() {
        open(XpActivity.class);
        open(LocationSettingActivity.class);
        open(PayActivity.class);
        open(ListActivity.class);
        open(ShortcutActivity.class);
        // Extras go under hidden keys, which run as "".
        assertFalse(ScreenDriver.start(XpSettingActivity.class, new Intent().putExtra("", "some.module")).isFinishing());

        FragmentActivity setting = open(SettingActivity.class);
        assertTrue(setting.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof CameraProtectFragment);

        AboutActivity.Companion.startWithUpdate(setting);
        Intent withUpdate = Shadows.shadowOf(setting).getNextStartedActivity();
        assertEquals(View.VISIBLE,
                ScreenDriver.start(AboutActivity.class, withUpdate).findViewById(R.id.update_container).getVisibility());
        assertTrue(ScreenDriver.texts(open(AboutActivity.class).getWindow().getDecorView()).contains("Multi Space 3.6.0"));
    }
}
