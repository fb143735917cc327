// Stand-in for Google Maps' OnMapReadyCallback (play-services-maps 18.0.2 is served, but with no Google Play services on this machine its MapFragment never hands over a map).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
