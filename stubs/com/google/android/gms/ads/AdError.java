// Stand-in for the Google Mobile Ads SDK (AdMob, play-services-ads; the registry serves no version with the classes the
// code calls whose dependencies resolve: 19.0.1 lacks interstitial.InterstitialAd and the static load calls, and 25.5.0
// needs play-services-ads-api, which isn't served):
// why an ad failed.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
