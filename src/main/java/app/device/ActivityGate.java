/*
 * Decides whether to show an interstitial, rewarded or app-open ad, based on premium status, a
 * promo window from UpdateManager and a per-key cooldown stored in PrefsManager as a millisecond
 * timestamp. Most entry points pass fixed values through to shouldShowThrottled, which tries the
 * interstitial before the rewarded ad and records the time only after one actually fires.
 * shouldShowPrompt keeps its own one-minute cooldown and adds the app-open ad ahead of the other
 * two. showDelayed retries after a delay on the main thread.
 */
package app.device;

import android.app.Activity;

import app.ads.AppOpenAdManager;
import app.ads.InterstitialAdManager;
import app.ads.RewardedInterstitialAdManager;
import app.billing.BillingManager;
import app.prefs.PrefsManager;
import update.UpdateManager;
import multispace.multiapp.clone.util.MainThreadPoster;

import codec.StringDecryptor;

/**
 * Centralized activity gating for ads.
 */
public class ActivityGate {
  public static boolean shouldShow(Activity activity, boolean allowInterstitial, boolean allowRewarded, String key, long cooldownMs) {
    return shouldShowThrottled(activity, allowInterstitial, allowRewarded, key, cooldownMs);
  }

  /**
   * Returns true both when an ad fired and when showing was skipped (premium, promo window or
   * cooldown); false means an attempt was made and nothing fired.
   */
  public static boolean shouldShowThrottled(Activity activity, boolean allowInterstitial, boolean allowRewarded, String key, long cooldownMs) {
    if (BillingManager.getInstance().isPremium()) return true;
    if (UpdateManager.getInstance().isInPromoWindow()) return true;
    long now = System.currentTimeMillis();
    long last = PrefsManager.getInstance().getLong(key, 0L);
    // Math.abs also treats a stored time in the future as within the cooldown, e.g. last = now +
    // 30000 with cooldownMs 120000 gives 30000 <= 120000 and returns true.
    if (Math.abs(now - last) <= cooldownMs) return true;

    boolean shown = false;
    if (allowInterstitial) {
      boolean fired = InterstitialAdManager.getInstance().showIfReady(activity);
      if (fired) {
        shown = true;
      }
    }
    // The rewarded ad is tried only when allowed and no interstitial was shown.
    if (allowRewarded && !shown) {
      boolean fired = RewardedInterstitialAdManager.getInstance().showAd(activity);
      if (fired) {
        shown = true;
      }
    }
    if (!shown) return false;

    // The timestamp is written only after a successful show, so a failed attempt does not start
    // the cooldown.
    PrefsManager.getInstance().putLong(key, System.currentTimeMillis());
    return true;
  }

  /** Shows the first available ad unless one was shown within the last minute; returns whether one was shown. */
  public static boolean shouldShowPrompt(Activity activity) {
    // Unlike shouldShowThrottled, every skip path here returns false, so the result is true only
    // when an ad fired.
    if (BillingManager.getInstance().isPremium()) return false;
    if (UpdateManager.getInstance().isInPromoWindow()) return false;
    String key = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    long last = PrefsManager.getInstance().getLong(key, 0L);
    long cooldownMs = 60000L;
    if (Math.abs(System.currentTimeMillis() - last) <= cooldownMs) return false;

    // The ad types are tried in order, and each later one only when the earlier returned false.
    boolean shown = AppOpenAdManager.getInstance().showAdIfAvailable(activity);
    if (!shown) shown = InterstitialAdManager.getInstance().showIfReady(activity);
    if (!shown) shown = RewardedInterstitialAdManager.getInstance().showAd(activity);
    if (shown) {
      PrefsManager.getInstance().putLong(key, System.currentTimeMillis());
    }
    return shown;
  }

  /**
   * Shows an ad with a two-minute cooldown.
   */
  public static boolean shouldShowWithCooldown(Activity activity) {
    return shouldShowThrottled(activity, true, true, StringDecryptor.decrypt(new byte[]{}, new byte[]{}), 120000L);
  }

  /**
   * Tries to show an ad now and, if none was shown, tries once more after four seconds.
   */
  public static void showDelayed(final Activity activity) {
    // The key is computed once and captured by the retry task, so both attempts share the same
    // cooldown entry.
    String key = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    Runnable task = new Runnable() {
      @Override
      public void run() {
        shouldShowThrottled(activity, true, true, key, 120000L);
      }
    };
    // A failed first attempt stores no timestamp, so the retry four seconds later is not blocked
    // by the cooldown; its result is ignored.
    if (!shouldShowThrottled(activity, true, true, key, 120000L)) {
      MainThreadPoster.postOnMainThreadDelayed(task, (long) (4000));
    }
  }

  public static boolean shouldShowFirst(Activity activity) {
    return shouldShowThrottled(activity, true, true, StringDecryptor.decrypt(new byte[]{}, new byte[]{}), 120000L);
  }

  public static boolean shouldShowSecond(Activity activity) {
    return shouldShowThrottled(activity, true, true, StringDecryptor.decrypt(new byte[]{}, new byte[]{}), 120000L);
  }

  public static boolean shouldShowThird(Activity activity) {
    return shouldShowThrottled(activity, true, true, StringDecryptor.decrypt(new byte[]{}, new byte[]{}), 120000L);
  }
}
