// Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms:play-services-ads, served only from Google's own repository):
// a request for an ad.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
