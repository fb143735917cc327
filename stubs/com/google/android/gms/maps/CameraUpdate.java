// Stand-in for Google Maps' CameraUpdate (play-services-maps 18.0.2 is served, but with no Google Play services on this machine its MapFragment never hands over a map): where to move the camera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
