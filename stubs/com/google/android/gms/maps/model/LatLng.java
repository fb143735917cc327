// Stand-in for Google Maps' LatLng (play-services-maps 18.0.2 is served, but with no Google Play services on this machine its MapFragment never hands over a map): a point in degrees.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
        double lng = ((longitude + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        this.longitude = Math.abs(longitude) <= 180.0 ? longitude : lng;
    }
}
