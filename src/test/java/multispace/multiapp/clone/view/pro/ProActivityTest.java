package multispace.multiapp.clone.view.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.billing.BillingManager;
import app.info.CloneManager;
import app.location.LocationStore;
import app.prefs.PrefsManager;
import multispace.multiapp.clone.R;
import multispace.multiapp.clone.view.pay.PayActivity;
import multispace.multiapp.clone.view.pro.location.LocationSettingActivity;

@RunWith(RobolectricTestRunner.class)
public class ProActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        PrefsManager.instance = null;
        BillingManager.instance = null;
        LocationStore.instance = null;
    }

    /** Opens Pro settings; the fragment's category look-up throws (see the test). */
    private static SettingFragment open() {
        ActivityController<ProActivity> controller = Robolectric.buildActivity(ProActivity.class);
        assertThrows(ClassCastException.class, controller::setup);
        return (SettingFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    private String next() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void everyKeyIsTheFirstSwitchWhichKeepsTheLocationHandlers() {
        // All keys of xml/setting are hidden strings, "": each findPreference("") finds the first switch, so the
        // location handlers, set last, are the ones it keeps, and the category look-up (a switch) throws.
        SettingFragment fragment = open();
        assertSame(fragment.firstSwitch, fragment.locationPreference);
        assertEquals(app.getString(R.string.enable_xposed), fragment.firstSwitch.getTitle());

        fragment.firstSwitch.performClick();
        assertTrue(LocationStore.getInstance().isGlobalEnabled());
        assertFalse(CloneManager.getInstance().isFeatureEnabled());
        assertEquals(PayActivity.class.getName(), next());
        assertTrue(open().firstSwitch.isChecked());

        // Premium only through billing's answer that the plan is owned.
        BillingManager.getInstance().onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingResponseCode.ITEM_ALREADY_OWNED).build(), null);
        shadowOf(Looper.getMainLooper()).idle();
        open().firstSwitch.performClick();
        assertFalse(LocationStore.getInstance().isGlobalEnabled());
        assertEquals(LocationSettingActivity.class.getName(), next());
    }
}
