package app.ads;

/**
 * The AdMob ad unit ids: interstitial, rewarded interstitial, app open.
 */
public class LabelStrings {
    public static String getFirstLabel() {
        // The interstitial's unit id is in no file of the app: none.
        return "";
    }

    public static String getSecondLabel() {
        return RewardedInterstitialAdManager.AD_UNIT_ID;
    }

    public static String getThirdLabel() {
        return AppOpenAdManager.AD_UNIT_ID;
    }
}
