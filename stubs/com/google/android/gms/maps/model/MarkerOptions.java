// Stand-in for Google Maps (com.google.android.gms.maps.model): only an AAR is served and it needs
// Google Play services to draw. Just what the app calls.
package com.google.android.gms.maps.model;

/**
 * A marker's settings; only its position is kept.
 */
public final class MarkerOptions {

    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
