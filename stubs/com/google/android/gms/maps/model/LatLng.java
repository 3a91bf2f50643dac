// Stand-in for the Maps SDK's LatLng (play-services-maps is not used: its resources cannot go
// through this build's aapt), part of the Places stand-in: a latitude/longitude pair in degrees.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
