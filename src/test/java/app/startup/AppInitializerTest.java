package app.startup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.billing.BillingManager;
import app.prefs.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {

    @Before
    public void freshProcess() {
        PrefsManager.instance = null;
        BillingManager.instance = null;
        AppInitializer.initialized = false;
        MobileAds.reset();
    }

    @Test
    public void billingFindsNoServiceAtTheStartSoPremiumEndsAndAdsStart() {
        // Premium from an earlier answer that the plan is owned; the start's connect answers "billing unavailable" first.
        BillingManager.getInstance().onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingResponseCode.ITEM_ALREADY_OWNED).build(), null);
        AppInitializer.init();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(BillingManager.getInstance().isPremium());
        assertNotNull(MobileAds.getInitializationStatus());
    }
}
