package com.live.assist;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.live.assist.type.SettingActivity;
import com.live.assist.view.pay.PayActivity;
import com.live.assist.view.pro.location.LocationSettingActivity;
import com.live.assist.view.pro.xp.XpActivity;
import com.live.assist.view.pro.xpsetting.XpSettingActivity;

import multispace.multiapp.clone.ScreenDriver;
import multispace.multiapp.clone.type.CameraProtectFragment;

/** The other version's screens open under Robolectric, joined to the classes that stand. */
@RunWith(RobolectricTestRunner.class)
public class TwinScreensTest {

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ScreenDriver.quit = null;
        T activity = ScreenDriver.start(cls, intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ScreenDriver.quit);
        return activity;
    }

    @Test
    public void twinScreensOpen() {
        SettingActivity setting = open(SettingActivity.class, new Intent());
        assertTrue(setting.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof CameraProtectFragment);

        // The module list greets with its notice dialog.
        assertFalse(open(XpActivity.class, new Intent()).isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        assertFalse(open(LocationSettingActivity.class, new Intent()).isFinishing());

        // The module's package comes under a hidden key, which runs as ""; without it the screen closes.
        assertFalse(open(XpSettingActivity.class, new Intent().putExtra("", "some.module")).isFinishing());
        assertTrue(open(XpSettingActivity.class, new Intent()).isFinishing());

        // Billing finds no service, so no plans: the paywall reports the failure and closes.
        assertTrue(open(PayActivity.class, new Intent()).isFinishing());
    }
}
