// Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms:play-services-ads, served only from Google's own repository):
// the outcome of starting the SDK.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
