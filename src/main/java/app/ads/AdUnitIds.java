package app.ads;

/**
 * The AdMob ad unit ids: interstitial, rewarded interstitial, app open.
 */
public class AdUnitIds {
    public static String getInterstitialId() {
        // The interstitial's unit id is in no file of the app: none.
        return "";
    }

    public static String getRewardedInterstitialId() {
        return RewardedInterstitialAdManager.AD_UNIT_ID;
    }

    public static String getAppOpenId() {
        return AppOpenAdManager.AD_UNIT_ID;
    }
}
