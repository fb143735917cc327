package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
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

import com.android.billingclient.api.PlayStore;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.prefs.PrefsManager;
import app.startup.AppInitializer;
import billing.BillingProduct;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    // The product ids and the product type are hidden strings: the code asks the store for "" of type "".
    private static final ProductDetails YEARLY = new ProductDetails(BillingManager.PRODUCT_YEARLY, "",
            Collections.singletonList(new ProductDetails.SubscriptionOfferDetails("offer-1",
                    Collections.singletonList(new ProductDetails.PricingPhase(29_990_000L, "EUR")))));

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
        PlayStore.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startConnectsAndTheUnpaidAnswerKeepsPremiumOff() {
        AppInitializer.init();
        idle();

        BillingManager manager = BillingManager.getInstance();
        assertTrue(manager.billingClient.isReady());
        assertFalse(manager.isPremium());
    }

    @Test
    public void anOwnedPurchaseIsAcknowledgedAtConnectAndTurnsPremiumOnWithTheBroadcast() {
        PlayStore.offer(YEARLY);
        Purchase purchase = new Purchase(BillingManager.PRODUCT_YEARLY, System.currentTimeMillis(), "token-1");
        PlayStore.setPurchase(purchase);
        List<Intent> received = new ArrayList<>();
        Context context = ApplicationProvider.getApplicationContext();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(BillingManager.ACTION_PREMIUM_CHANGED));

        BillingManager.getInstance().tryConnect();
        idle();

        assertTrue(purchase.isAcknowledged());
        assertTrue(BillingManager.getInstance().isPremium());
        assertEquals(1, received.size());
    }

    @Test
    public void theProductQueryHandsThePaywallTheStoreProducts() {
        BillingManager manager = BillingManager.getInstance();
        manager.queryProductDetails(paywall);
        assertEquals("not connected yet", 1, failures);

        manager.tryConnect();
        idle();
        manager.queryProductDetails(paywall);
        idle();
        assertEquals("nothing offered", 2, failures);

        PlayStore.offer(YEARLY);
        manager.queryProductDetails(paywall);
        idle();
        assertEquals(1, loaded.size());
        BillingProduct product = loaded.get(0);
        assertTrue(product instanceof BillingProduct.SubscriptionProduct);
        assertEquals(29.99, product.getPrice(), 1e-9);
        assertEquals("EUR", product.getOfferToken());
        assertSame(YEARLY, product.getDetails());
    }

    @Test
    public void aPurchaseFlowBuysNothingUnlessTheAccountOwnsTheProduct() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingManager manager = BillingManager.getInstance();
        manager.tryConnect();
        idle();

        PlayStore.offer(YEARLY);
        manager.launchPurchaseFlow(activity, YEARLY);
        idle();
        assertFalse(manager.isPremium());

        PlayStore.setPurchase(new Purchase(BillingManager.PRODUCT_YEARLY, System.currentTimeMillis(), "token-2"));
        manager.launchPurchaseFlow(activity, YEARLY);
        idle();
        assertTrue(manager.isPremium());
    }
}
