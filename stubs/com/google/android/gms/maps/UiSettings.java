// Stand-in for Google Maps' UiSettings (play-services-maps 18.0.2 is served, but with no Google Play services on this machine its MapFragment never hands over a map):
// the map's control flags; no controls are drawn, so they change nothing.
package com.google.android.gms.maps;

public final class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }
}
