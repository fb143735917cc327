package app.startup;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.PlayStore;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.billing.BillingManager;
import app.prefs.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {

    @Before
    public void freshProcess() {
        PrefsManager.instance = null;
        BillingManager.instance = null;
        AppInitializer.initialized = false;
        PlayStore.clear();
        MobileAds.reset();
    }

    @Test
    public void adsStartForAUserWithoutPremium() {
        AppInitializer.init();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(MobileAds.getInitializationStatus());
    }

    @Test
    public void adsStayOffForAPremiumUser() {
        PlayStore.offer(new ProductDetails(BillingManager.PRODUCT_YEARLY, "", Collections.emptyList()));
        PlayStore.setPurchase(new Purchase(BillingManager.PRODUCT_YEARLY, System.currentTimeMillis(), "token"));
        BillingManager.getInstance().tryConnect();
        shadowOf(Looper.getMainLooper()).idle();

        AppInitializer.init();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(MobileAds.getInitializationStatus());
    }
}
