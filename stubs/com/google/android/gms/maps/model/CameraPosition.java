// Stand-in for Google Maps' CameraPosition (play-services-maps 18.0.2 is served, but with no Google Play services on this machine its MapFragment never hands over a map).
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;

    public CameraPosition(LatLng target) {
        this.target = target;
    }
}
