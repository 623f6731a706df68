// Stand-in for Google Maps (com.google.android.gms.maps): only an AAR is served and it needs
// Google Play services to draw. Just what the app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Builds camera updates. Size and padding only matter for drawing, so they are not kept.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(bounds);
    }
}
