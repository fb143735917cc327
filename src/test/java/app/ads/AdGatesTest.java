package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.billing.BillingManager;
import app.device.ActivityGate;
import app.prefs.PrefsManager;
import multispace.multiapp.clone.util.AccessGate;

@RunWith(RobolectricTestRunner.class)
public class AdGatesTest {
    // The gates' cooldown keys are hidden strings: every gate keeps its last-shown time under "".
    private static final String LAST_SHOWN = "";

    private Activity activity;

    @Before
    public void freshProcess() {
        PrefsManager.instance = null;
        BillingManager.instance = null;
        InterstitialAdManager.instance = null;
        RewardedInterstitialAdManager.instance = null;
        AppOpenAdManager.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean anAdWasAskedFor() {
        return InterstitialAdManager.getInstance().isLoading
                || RewardedInterstitialAdManager.getInstance().isLoading
                || AppOpenAdManager.getInstance().isLoading;
    }

    private static void shownSecondsAgo(long seconds) {
        PrefsManager.getInstance().putLong(LAST_SHOWN, System.currentTimeMillis() - seconds * 1000L);
    }

    @Test
    public void theGatesAskForNoAdWithinTheirCooldown() {
        shownSecondsAgo(100);
        assertTrue(ActivityGate.shouldShowWithCooldown(activity));
        assertTrue(AccessGate.checkAccessQuick(activity));
        assertFalse(anAdWasAskedFor());

        shownSecondsAgo(50);
        assertFalse(ActivityGate.shouldShowPrompt(activity));
        assertFalse(AccessGate.checkAccessAndRecord(activity));
        assertFalse(anAdWasAskedFor());
    }

    @Test
    public void pastTheCooldownTheGatesAskForAnAdAndNoneLoads() {
        shownSecondsAgo(121);
        // The ad unit ids are hidden strings too: every load is refused, so no ad is shown and no time is kept.
        assertFalse(AccessGate.checkAccessQuick(activity));
        assertTrue(AppOpenAdManager.getInstance().isLoading);
        assertTrue(InterstitialAdManager.getInstance().isLoading);
        idle();
        assertFalse(anAdWasAskedFor());

        shownSecondsAgo(61);
        assertFalse(ActivityGate.shouldShowPrompt(activity));
        assertTrue(anAdWasAskedFor());
    }

    @Test
    public void theDelayedGateTriesAgainAfterFourSeconds() {
        shownSecondsAgo(121);
        AccessGate.checkAccessDelayed(activity);
        idle();
        assertFalse(anAdWasAskedFor());

        long before = SystemClock.uptimeMillis();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(4000L, SystemClock.uptimeMillis() - before);
        assertTrue(AppOpenAdManager.getInstance().isLoading);
    }

    @Test
    public void aPremiumUserPassesEveryGateWithoutAnAd() {
        BillingManager.getInstance().onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingResponseCode.ITEM_ALREADY_OWNED).build(), null);
        idle();

        assertTrue(AccessGate.checkAccessQuick(activity));
        assertTrue(ActivityGate.shouldShowWithCooldown(activity));
        assertFalse(ActivityGate.shouldShowPrompt(activity));
        assertFalse(anAdWasAskedFor());
    }
}
