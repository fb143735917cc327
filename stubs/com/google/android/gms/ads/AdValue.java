// Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms:play-services-ads, served only from Google's own repository):
// the value an ad earned (handed to OnPaidEventListener).
package com.google.android.gms.ads;

public final class AdValue {
    private AdValue() {
    }
}
