// Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms:play-services-ads, served only from Google's own repository):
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
                ? new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid request: no ad unit id.")
                : new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill: no ad server is reachable.");
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(error));
    }
}
