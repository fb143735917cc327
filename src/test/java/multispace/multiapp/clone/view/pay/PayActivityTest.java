package multispace.multiapp.clone.view.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.billing.BillingManager;
import app.prefs.PrefsManager;
import multispace.multiapp.clone.R;
import multispace.multiapp.clone.ScreenDriver;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @Before
    public void billingStarted() {
        PrefsManager.instance = null;
        BillingManager.instance = null;
        BillingManager.getInstance().tryConnect();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withNoBillingServiceThePaywallSaysSoAndClosesUnpaid() {
        PayActivity pay = ScreenDriver.start(PayActivity.class, new Intent());

        assertTrue(pay.isFinishing());
        assertEquals(View.GONE, pay.findViewById(R.id.progressBar).getVisibility());
        // The message is a hidden string.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertFalse(BillingManager.getInstance().isPremium());
    }
}
