// Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms:play-services-ads, served only from Google's own repository):
// told whether an ad loaded.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
