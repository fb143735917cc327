/*
 * Decides whether a gated action may go ahead. Premium users, a promo window and a recent
 * timestamp each let the action through with no ad. Otherwise an ad is shown through the ad
 * managers, and the time is stored in PrefsManager under a key, which starts a new cooldown.
 * checkAndRecordAccess holds the main logic, and the fixed-argument wrappers call it with both ad
 * kinds and a 120000 ms window. checkAccessAndRecord uses the reverse sense: it returns true only
 * when it actually showed an ad.
 */
package multispace.multiapp.clone.util;

import android.app.Activity;

import app.ads.AppOpenAdManager;
import app.ads.InterstitialAdManager;
import app.ads.RewardedInterstitialAdManager;
import app.billing.BillingManager;
import multispace.multiapp.clone.util.ByteArrayCodec;
import app.prefs.PrefsManager;
import update.UpdateManager;

public class AccessGate {

    public static boolean checkAccess(
            Activity activity,
            boolean includeAppOpen,
            boolean includeInterstitial,
            String key,
            long cooldown) {

        return checkAndRecordAccess(activity, includeAppOpen, includeInterstitial, key, cooldown);
    }

    /**
     * Checks run in this order: premium, then promo window, then cooldown, then ads. With both
     * include flags false no ad can show, so the result is false. The timestamp is written only
     * after an ad shows.
     */
    public static boolean checkAndRecordAccess(Activity activity, boolean includeAppOpen, boolean includeInterstitial, String key, long cooldown) {

        if (BillingManager.getInstance().isPremium())
            return true;

        if (UpdateManager.getInstance().isInPromoWindow())
            return true;

        long lastTime = PrefsManager.getInstance().getLong(key, 0L);

        // Math.abs also treats a stored time in the future, for example after the clock was set
        // back, as inside the window. Example: cooldown 120000 and last stored 90000 ms ago gives
        // 90000 <= 120000, so the call returns true with no ad.
        if (Math.abs(System.currentTimeMillis() - lastTime) <= cooldown)
            return true;


        boolean adShown = false;

        if (includeAppOpen)
            adShown = AppOpenAdManager.getInstance().showAdIfAvailable(activity);

        // Both kinds are tried; either one showing counts.
        if (includeInterstitial)
            adShown |= InterstitialAdManager.getInstance().showIfReady(activity);

        if (!adShown)
            return false;

        PrefsManager.getInstance().putLong(key, System.currentTimeMillis());

        return true;
    }

    /**
     * Premium, promo or a time inside the 60000 ms window each return false, meaning no ad was
     * shown.
     */
    public static boolean checkAccessAndRecord(Activity activity) {
        if (BillingManager.getInstance().isPremium())
            return false;

        if (UpdateManager.getInstance().isInPromoWindow())
            return false;

        long lastTime = PrefsManager.getInstance().getLong(ByteArrayCodec.decrypt(new byte[]{}, new byte[]{}), 0L);

        if (Math.abs(System.currentTimeMillis() - lastTime) <= 60000L)
            return false;

        // The || short-circuits, so the rewarded interstitial is tried first, and later kinds are
        // tried only if the earlier ones showed nothing.
        boolean adShown = RewardedInterstitialAdManager.getInstance().showAd(activity)
                || AppOpenAdManager.getInstance().showAdIfAvailable(activity)
                || InterstitialAdManager.getInstance().showIfReady(activity);

        if (adShown)
            PrefsManager.getInstance().putLong(ByteArrayCodec.decrypt(new byte[]{}, new byte[]{}), System.currentTimeMillis());

        return adShown;
    }
    /**
     * Uses both ad kinds, the decoded key and a 120000 ms cooldown.
     */
    public static boolean checkAccessNow(Activity activity) {
        return checkAndRecordAccess(activity, true, true, ByteArrayCodec.decrypt(new byte[]{}, new byte[]{}), 120000L);
    }

    public static boolean checkAccessDefault(Activity activity) {
        return checkAndRecordAccess(activity, true, true, ByteArrayCodec.decrypt(new byte[]{}, new byte[]{}), 120000L);
    }

    public static boolean checkAccessQuick(Activity activity) {
        return checkAndRecordAccess(activity, true, true, ByteArrayCodec.decrypt(new byte[]{}, new byte[]{}), 120000L);
    }

    public static boolean checkAccessOnce(Activity activity) {
        return checkAndRecordAccess(activity, true, true, ByteArrayCodec.decrypt(new byte[]{}, new byte[]{}), 120000L);
    }

    /**
     * If the first check fails, it is retried once after 4000 ms. The retry's result is dropped.
     */
    public static void checkAccessDelayed(Activity activity) {
        if (checkAndRecordAccess(activity, true, true, ByteArrayCodec.decrypt(new byte[]{}, new byte[]{}), 120000L)) {
            return;
        }
        ThreadUtils.postDelayed(() -> checkAndRecordAccess(activity, true, true, ByteArrayCodec.decrypt(new byte[]{}, new byte[]{}), 120000L), 4000L);
    }
}
