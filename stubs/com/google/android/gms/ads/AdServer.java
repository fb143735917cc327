// Stand-in for the Google Mobile Ads SDK (AdMob, play-services-ads; the registry serves no version with the classes the
// code calls whose dependencies resolve: 19.0.1 lacks interstitial.InterstitialAd and the static load calls, and 25.5.0
// needs play-services-ads-api, which isn't served):
// the ad server behind every load. None is reachable from here, so every request answers, on the main
// thread like the SDK, that no ad was loaded: "invalid request" for an empty ad unit id, else "no fill".
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class AdServer {
    private AdServer() {
    }

    public static <AdT> void load(String adUnitId, AdLoadCallback<AdT> callback) {
        LoadAdError error = TextUtils.isEmpty(adUnitId)
                ? new LoadAdError("Invalid request: no ad unit id.")
                : new LoadAdError("No fill: no ad server is reachable.");
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(error));
    }
}
