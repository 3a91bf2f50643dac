// Part of the Places stand-in: a place picked by the user (address and coordinates).
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {

    public enum Field { ID, NAME, ADDRESS, LAT_LNG }

    private final String address;
    private final LatLng latLng;

    public Place(String address, LatLng latLng) {
        this.address = address;
        this.latLng = latLng;
    }

    public String getAddress() { return address; }

    /** Null when no valid coordinates were given. */
    public LatLng getLatLng() { return latLng; }
}
