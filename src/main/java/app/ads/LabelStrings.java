package app.ads;

import codec.StringDecryptor;

/**
 * The AdMob ad unit ids: interstitial, rewarded interstitial, app open.
 */
public class LabelStrings {
    public static String getFirstLabel() {
        return StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    }

    public static String getSecondLabel() {
        return RewardedInterstitialAdManager.AD_UNIT_ID;
    }

    public static String getThirdLabel() {
        return AppOpenAdManager.AD_UNIT_ID;
    }
}
