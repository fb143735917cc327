package multispace.multiapp.clone.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.billing.BillingManager;
import app.prefs.PrefsManager;
import multispace.multiapp.clone.R;
import multispace.multiapp.clone.ScreenDriver;
import multispace.multiapp.clone.fc.CameraSettings;
import multispace.multiapp.clone.view.pay.PayActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void freshProcess() {
        PrefsManager.instance = null;
        BillingManager.instance = null;
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aChosenSourceAndItsPathAreSavedUnderTheHiddenKeys() {
        SettingActivity setting = ScreenDriver.start(SettingActivity.class, new Intent());
        assertNull("not from a camera click: nothing asked", ShadowDialog.getLatestDialog());
        TextView method = setting.findViewById(R.id.protect_method_text);
        assertEquals(setting.getString(R.string.vc_protect_method_disable_camera), method.getText().toString());
        assertEquals(View.GONE, setting.findViewById(R.id.protect_path).getVisibility());

        setting.findViewById(R.id.protect_method_btn).performClick();
        ListView sources = listIn(shadowOf(setting.getApplication()).getLatestPopupWindow().getContentView());
        sources.performItemClick(null, 1, 1); // none, local file, shared, network
        assertEquals(setting.getString(R.string.vc_protect_method_local), method.getText().toString());
        assertEquals(View.VISIBLE, setting.findViewById(R.id.protect_video_select).getVisibility());
        ((EditText) setting.findViewById(R.id.protect_path)).setText("/sdcard/DCIM/cam.mp4");
        setting.findViewById(R.id.protect_save).performClick();
        assertTrue(setting.isFinishing());

        // Mode, path and the verified flag are kept under hidden keys, all "": the last write (verified = true)
        // stays, so the source reads back as none with no path, and the premium flag (also "") reads true.
        CameraSettings back = CameraSettings.load();
        assertEquals(CameraSettings.MODE_NONE, back.mode);
        assertEquals("", back.path);
        assertTrue(BillingManager.getInstance().isPremium());
    }

    @Test
    public void aCameraClickByAnUnpaidUserAsksFirstAndAgreeOpensThePaywall() {
        // The camera click's flag goes under a hidden extra key: "".
        SettingActivity setting = ScreenDriver.start(SettingActivity.class, new Intent().putExtra("", true));

        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Its title, message and both labels are hidden strings: it shows no button and can't be cancelled.
        assertEquals(View.GONE, ask.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertEquals(View.GONE, ask.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PayActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}
