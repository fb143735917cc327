// Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms:play-services-ads, served only from Google's own repository):
// told when the SDK has started.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
