/*
 * Starts the Mobile Ads SDK and, once it reports that initialization is complete, starts
 * background loading for each full-screen ad format whose unit ID is non-empty, so a format with
 * no configured ID never begins loading.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdsInitializer {
    public static AdsInitializer INSTANCE = new AdsInitializer();

    public void initialize(final Context context) {
// Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // TextUtils.isEmpty treats null and empty alike, and each check stands alone, so a
                // missing ID for one format skips only that format's manager.
                if (!TextUtils.isEmpty(AdUnitIds.getInterstitialId())) {
                    InterstitialAdManager.getInstance().startAutoReload();
                }
                if (!TextUtils.isEmpty(AdUnitIds.getRewardedInterstitialId())) {
                    RewardedInterstitialAdManager.getInstance().startAutoRefresh();
                }
                if (!TextUtils.isEmpty(AdUnitIds.getAppOpenId())) {
                    AppOpenAdManager.getInstance().startAutoRefresh();

                }

            }
        });
    }

}
