// Stand-in for Google Maps' CameraUpdateFactory (play-services-maps 18.0.2 is served, but with no Google Play services on this machine its MapFragment never hands over a map).
// No tiles are drawn, so the zoom changes nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng);
    }
}
