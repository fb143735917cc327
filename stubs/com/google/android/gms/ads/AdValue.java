// Stand-in for the Google Mobile Ads SDK (AdMob, play-services-ads; the registry serves no version with the classes the
// code calls whose dependencies resolve: 19.0.1 lacks interstitial.InterstitialAd and the static load calls, and 25.5.0
// needs play-services-ads-api, which isn't served):
// the value an ad earned (handed to OnPaidEventListener).
package com.google.android.gms.ads;

public final class AdValue {
    private AdValue() {
    }
}
