/*
 * Keeps a stored premium flag in step with subscription purchases made through the Android billing
 * library. tryConnect builds a BillingClient with this object as both the purchase listener and
 * the connection listener. onBillingSetupFinished then queries owned purchases, while a failed
 * setup or a dropped service schedules another attempt ten seconds later on the main handler.
 * queryProductDetails turns store prices into BillingProduct.SubscriptionProduct entries for a
 * BillingCallback, and launchPurchaseFlow starts a purchase whose result returns through
 * onPurchasesUpdated. These paths end in setPremiumStatus, which stores the flag through
 * PrefsManager and broadcasts locally when it is set; isPremium only reads that stored flag.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import multispace.multiapp.clone.app.App;

import java.sql.Time;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import codec.StringDecryptor;

import billing.BillingProduct;
import multispace.multiapp.clone.util.MainThreadPoster;
import multispace.multiapp.clone.util.ToastUtils;
import app.prefs.PrefsManager;

public final class BillingManager implements PurchasesUpdatedListener, BillingClientStateListener {

    public static final boolean DEBUG = false;

    public static final String LOG_TAG = StringDecryptor.decrypt(new byte[]{}, new byte[]{});

    public static final String PREF_KEY_PREMIUM = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    public static final String ACTION_PREMIUM_CHANGED = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    public static final String PRODUCT_ONE_MONTH = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    public static final String PRODUCT_THREE_MONTHS = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    public static final String PRODUCT_SIX_MONTHS = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    public static final String PRODUCT_YEARLY = StringDecryptor.decrypt(new byte[]{}, new byte[]{});

    /**
     * Product ids accepted as subscriptions: product details, owned purchases and expiry checks
     * all ignore ids outside this list. Arrays.asList makes the list fixed-size, so add or remove
     * throws.
     */
    public static List<String> PRODUCT_IDS = Arrays.asList(PRODUCT_ONE_MONTH, PRODUCT_THREE_MONTHS, PRODUCT_SIX_MONTHS, PRODUCT_YEARLY);
    /**
     * Single shared instance, created lazily by getInstance.
     */
    public static BillingManager instance = null;
    public BillingClient billingClient;
    /**
     * Routes an acknowledge result to onAcknowledgeResult; assigned in the constructor.
     */
    public AckListener callbacks = null;
    public Context context;
    public PrefsManager preferences;
    /**
     * Posted by scheduleReconnect. It reconnects only when the client is missing or not ready, and
     * it prints exceptions instead of letting them reach the main thread.
     */
    public Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                connectIfNeeded(BillingManager.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Reads the application context and the PrefsManager instance, so both must be available
     * before the first getInstance call.
     */
    public BillingManager() {
        callbacks = new AckListener(this);
        context = App.getContext();
        preferences = PrefsManager.getInstance();
    }

    public static boolean connectIfNeeded(BillingManager manager) {
        return manager.tryConnect();
    }

    public static void logDebug(String str, String str2) {
    }

    public static void updatePremiumStatus(BillingManager manager, boolean z) {
        manager.setPremiumStatus(z);
    }

    public static void logError(String str, String str2) {
    }

    /**
     * The outer null test skips locking once the instance exists. The inner test stops two threads
     * that both saw null from each creating an instance.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager();
                }
            }
        }
        return instance;
    }

    public static boolean checkPurchaseActive(BillingManager manager, Purchase purchase) {
        return manager.isPurchaseActive(purchase);
    }

    /**
     * Checks for a null or empty list before the response code, then keeps only ids in
     * PRODUCT_IDS. It reports onLoadFailed when nothing is left.
     */
    public void onProductDetailsLoaded(BillingCallback billingCallback, BillingResult billingResult, List<ProductDetails> list) {
        StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        Objects.toString(list);
        StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        billingResult.getResponseCode();
        StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        billingResult.getDebugMessage();
        if (list == null || list.size() <= 0) {
            StringDecryptor.decrypt(new byte[]{}, new byte[]{});
            billingCallback.onLoadFailed();
            return;
        } else if (billingResult.getResponseCode() != 0) {
            billingCallback.onLoadFailed();
            return;
        } else {
            ArrayList arrayList = new ArrayList();
            for (ProductDetails productDetails : list) {
                String productId = productDetails.getProductId();
                if (PRODUCT_IDS.contains(productId)) {
                    // Each product's price comes from the first pricing phase of its first
                    // subscription offer.
                    ProductDetails.PricingPhase pricingPhase = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0);
                    // Micros divided by one million give currency units, e.g. 4990000 micros
                    // becomes 4.99.
                    arrayList.add(new BillingProduct.SubscriptionProduct(productId, ((double) pricingPhase.getPriceAmountMicros()) / 1000000.0d, pricingPhase.getPriceCurrencyCode(), productDetails));
                }
            }
            if (arrayList.size() <= 0) {
                billingCallback.onLoadFailed();
            } else {
                billingCallback.onProductsLoaded(arrayList);
            }
            return;
        }
    }

    /**
     * Broadcasts ACTION_PREMIUM_CHANGED every time true is passed, even when already premium, and
     * never on false; the flag is stored in both cases.
     */
    public final void setPremiumStatus(boolean z) {
        if (z) {
            Intent intent = new Intent(ACTION_PREMIUM_CHANGED);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
        preferences.putBoolean(PREF_KEY_PREMIUM, z);
    }

    /**
     * Opens the purchase screen for the product's first offer token, and the outcome arrives in
     * onPurchasesUpdated. Any error, including a client not yet built, is printed and shown as a
     * toast.
     */
    public void launchPurchaseFlow(Activity activity, ProductDetails productDetails) {
        try {
            ArrayList arrayList = new ArrayList();
            String offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
            arrayList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build());
            this.billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(arrayList)
                    .build());
        } catch (Throwable th) {
            th.printStackTrace();
            ToastUtils.showApp(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + th);
        }
    }

    /**
     * Returns false and does nothing when the client is ready. Otherwise it closes the old client,
     * ignoring errors from closing, starts a new connection and returns true; the setup outcome
     * comes to onBillingSetupFinished.
     */
    public final boolean tryConnect() {
        if (this.billingClient != null) {
            if (this.billingClient.isReady()) {
                return false;
            }
            try {
                this.billingClient.endConnection();
            } catch (Throwable th) {
            }
        }
        // Pending purchases are enabled, so a purchase can arrive in a state other than PURCHASED;
        // acknowledgePurchase then skips it.
        this.billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();
        this.billingClient.startConnection(this);
        return true;
    }

    public final void queryExistingPurchases() {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(StringDecryptor.decrypt(new byte[]{}, new byte[]{})).build();
        PurchasesResponseListener listener = new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                logDebug(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + billingResult.getResponseCode());
                // A failed query leaves the stored flag unchanged.
                if (billingResult.getResponseCode() != 0) {
                    return;
                }
                boolean active = false;
                // Only the first purchased product from the list decides the status
                for (Purchase next : list) {
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                    Objects.toString(next);
                    // Only the first product id of each purchase is checked.
                    String str = next.getProducts().get(0);
                    // State 1 is PURCHASED, so pending purchases are passed over.
                    if (next.getPurchaseState() == 1) {
                        if (PRODUCT_IDS.contains(str)) {
                            if (!next.isAcknowledged()) {
                                // Acknowledgement is asynchronous, and on success its callback can
                                // set premium to true after the status written below.
                                acknowledgePurchase(next);
                            }
                            StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                            StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                            active = isPurchaseActive(next);
                            break;
                        }
                    }
                }
                StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                // When no purchase matched, active is still false and premium is cleared.
                setPremiumStatus(active);
            }
        };
        this.billingClient.queryPurchasesAsync(params, listener);
    }

    /**
     * Removing the queued retry first leaves a single pending reconnect, so repeated failures do
     * not stack attempts; the delay is in milliseconds.
     */
    public final void scheduleReconnect(long j) {
        MainThreadPoster.mainHandler.removeCallbacks(this.retryRunnable);
        MainThreadPoster.mainHandler.postDelayed(this.retryRunnable, j);
    }

    /**
     * Reads only the stored flag, with false as the default, and never asks the billing service.
     */
    public boolean isPremium() {
        return preferences.getBoolean(PREF_KEY_PREMIUM, false);
    }

    /**
     * Requests details for every id in PRODUCT_IDS in one call; a client not yet built fails at
     * once through onLoadFailed.
     */
    public void queryProductDetails(final BillingCallback billingCallback) {
        if (this.billingClient == null) {
            billingCallback.onLoadFailed();
            return;
        }
        ArrayList<QueryProductDetailsParams.Product> arrayList = new ArrayList<>();
        for (String str : PRODUCT_IDS) {
            arrayList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(str).setProductType(StringDecryptor.decrypt(new byte[]{}, new byte[]{})).build());
        }
        this.billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(arrayList).build(), new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                onProductDetailsLoaded(billingCallback, billingResult, list);
            }
        });
    }

    /**
     * Purchases are read again only through a new connection: when the client is already ready,
     * tryConnect returns false and no query runs.
     */
    public void restorePurchases() {
        StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        tryConnect();
    }

    /**
     * Expiry is worked out from the purchase time plus a fixed period for each product, and any
     * exception gives false.
     */
    public final boolean isPurchaseActive(Purchase purchase) {
        Calendar calendar;
        try {
            Time time = new Time(purchase.getPurchaseTime());
            calendar = Calendar.getInstance();
            calendar.setTime(time);
            String str = purchase.getProducts().get(0);
            int c = -1;
            // Maps the purchase's first product id to an index from 0 to 3; an id that matches
            // none leaves -1.
            switch (str.hashCode()) {
                case -1619983885:
                    if (str.equals(PRODUCT_ONE_MONTH)) {
                        c = 0;
                        break;
                    }
                    break;
                case -1477432776:
                    if (str.equals(PRODUCT_SIX_MONTHS)) {
                        c = 2;
                        break;
                    }
                    break;
                case 155023477:
                    if (str.equals(PRODUCT_THREE_MONTHS)) {
                        c = 1;
                        break;
                    }
                    break;
                case 1056468586:
                    if (str.equals(PRODUCT_YEARLY)) {
                        c = 3;
                        break;
                    }
                    break;
            }
            // Purchase time plus the product's period and some extra days
            switch (c) {
                // Calendar field 5 is DAY_OF_MONTH, 2 is MONTH and 1 is YEAR. Days go on before
                // months: a one-month purchase on Jan 25 gives Feb 1, then Mar 1, where adding
                // months first would give Mar 4.
                case 0:
                    calendar.add(5, 7);
                    calendar.add(2, 1);
                    break;
                case 1:
                    calendar.add(5, 7);
                    calendar.add(2, 3);
                    break;
                case 2:
                    calendar.add(5, 7);
                    calendar.add(2, 6);
                    break;
                case 3:
                    // The yearly product gets 14 extra days instead of 7.
                    calendar.add(5, 14);
                    calendar.add(1, 1);
                    break;
            }
            // For index -1 nothing was added, so expiry equals the purchase time and a past
            // purchase counts as inactive.
            long expiryTime = calendar.getTime().getTime();
            StringDecryptor.decrypt(new byte[]{}, new byte[]{});
            StringDecryptor.decrypt(new byte[]{}, new byte[]{});
            System.currentTimeMillis();
            // Active only strictly before the expiry instant, measured on the device clock.
            return System.currentTimeMillis() < expiryTime;
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }

    /**
     * Reached through AckListener: response 0 (OK) sets premium, and any other code clears it.
     */
    public void onAcknowledgeResult(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            setPremiumStatus(true);
            StringDecryptor.decrypt(new byte[]{}, new byte[]{});
            return;
        }
        StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        String.valueOf(billingResult.getResponseCode());
        setPremiumStatus(false);
    }

    /**
     * Success leaves the flag unchanged, and any failure code clears premium.
     */
    public void onPurchaseResult(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            StringDecryptor.decrypt(new byte[]{}, new byte[]{});
            return;
        }
        StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        setPremiumStatus(false);
    }

    @Override
    public void onBillingServiceDisconnected() {
        StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        // Another connection attempt follows in 10 seconds.
        scheduleReconnect(10000L);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        billingResult.getResponseCode();
        StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        billingResult.getDebugMessage();
        // Any failed setup clears premium and retries in 10 seconds; -2 (FEATURE_NOT_SUPPORTED)
        // and 3 (BILLING_UNAVAILABLE) follow the same path.
        if (billingResult.getResponseCode() != 0) {
            setPremiumStatus(false);
            int responseCode = billingResult.getResponseCode();
            if (responseCode == -2 || responseCode == 3) {
                StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                billingResult.getDebugMessage();
            }
            scheduleReconnect(10000L);
            return;
        }
        // Only a successful setup refreshes the status from owned purchases.
        queryExistingPurchases();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Code 7 is ITEM_ALREADY_OWNED, and premium is set without looking at the list.
        if (billingResult.getResponseCode() == 7) {
            setPremiumStatus(true);
        } else if (billingResult.getResponseCode() == 0 && list != null) {
            for (Purchase acknowledgePurchase : list) {
                acknowledgePurchase(acknowledgePurchase);
            }
        } else {
            billingResult.getResponseCode();
        }
    }

    /**
     * Acknowledges only purchased, unacknowledged purchases and needs a built client. Success sets
     * premium, while failure leaves it unchanged, unlike onAcknowledgeResult.
     */
    public void acknowledgePurchase(final Purchase purchase) {
        AcknowledgePurchaseResponseListener listener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    updatePremiumStatus(BillingManager.this, true);
                }
            }
        };
        if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
            billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), listener);
        }
    }
}
