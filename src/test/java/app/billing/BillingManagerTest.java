package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.prefs.PrefsManager;
import app.startup.AppInitializer;
import billing.BillingProduct;

/** The real billing client, which finds no billing service here (no Play Store). */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    private final List<BillingProduct> loaded = new ArrayList<>();
    private int failures;
    private final BillingCallback paywall = new BillingCallback() {
        @Override
        public void onProductsLoaded(List<? extends BillingProduct> products) {
            loaded.addAll(products);
        }

        @Override
        public void onLoadFailed() {
            failures++;
        }
    };

    @Before
    public void freshProcess() {
        PrefsManager.instance = null;
        BillingManager.instance = null;
        AppInitializer.initialized = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /** A yearly plan as the library reads it from the store's answer (that constructor is package-private). */
    private static ProductDetails yearly() throws Exception {
        Constructor<ProductDetails> read = ProductDetails.class.getDeclaredConstructor(String.class);
        read.setAccessible(true);
        return read.newInstance("{\"productId\":\"yearly\",\"type\":\"subs\",\"subscriptionOfferDetails\":[{\"offerIdToken\":"
                + "\"offer-1\",\"pricingPhases\":[{\"priceAmountMicros\":29990000,\"priceCurrencyCode\":\"EUR\"}]}]}");
    }

    @Test
    public void theStartFindsNoBillingServiceKeepsPremiumOffAndTriesAgainEveryTenSeconds() {
        AppInitializer.init();
        idle();
        BillingManager manager = BillingManager.getInstance();
        BillingClient first = manager.billingClient;
        assertFalse(first.isReady());
        assertFalse(manager.isPremium());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNotSame(first, manager.billingClient);
        assertFalse(manager.billingClient.isReady());
    }

    @Test
    public void anOwnedPlanTurnsPremiumOnWithTheBroadcastABoughtOneWaitsForBillingToAcknowledgeIt() throws Exception {
        List<Intent> received = new ArrayList<>();
        Context context = ApplicationProvider.getApplicationContext();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(BillingManager.ACTION_PREMIUM_CHANGED));
        BillingManager manager = BillingManager.getInstance();
        manager.tryConnect();

        manager.onPurchasesUpdated(result(BillingResponseCode.OK), List.of(new Purchase("{\"productId\":\"yearly\","
                + "\"purchaseState\":0,\"purchaseTime\":" + System.currentTimeMillis() + ",\"purchaseToken\":\"token-1\"}", "signature")));
        idle();
        assertFalse(manager.isPremium());

        manager.onPurchasesUpdated(result(BillingResponseCode.ITEM_ALREADY_OWNED), null);
        idle();
        assertTrue(manager.isPremium());
        assertEquals(1, received.size());
    }

    @Test
    public void thePaywallGetsNoPlans() throws Exception {
        BillingManager manager = BillingManager.getInstance();
        manager.queryProductDetails(paywall);
        assertEquals("not connected yet", 1, failures);

        manager.tryConnect();
        manager.queryProductDetails(paywall);
        assertEquals("no billing service", 2, failures);

        // The plan ids are hidden strings (""), and the library takes no plan with an empty id.
        manager.onProductDetailsLoaded(paywall, result(BillingResponseCode.OK), List.of(yearly()));
        assertEquals(3, failures);
        assertTrue(loaded.isEmpty());
    }

    @Test
    public void aPurchaseFlowWithoutBillingBuysNothingAndThrowsNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingManager manager = BillingManager.getInstance();
        manager.tryConnect();

        manager.launchPurchaseFlow(activity, yearly());
        idle();
        assertEquals("no error toast", 0, ShadowToast.shownToastCount());
        assertFalse(manager.isPremium());
    }
}
