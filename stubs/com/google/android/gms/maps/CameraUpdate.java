// Stand-in for Google Maps (com.google.android.gms.maps): only an AAR is served and it needs
// Google Play services to draw. Just what the app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

/**
 * A camera move to the given bounds.
 */
public final class CameraUpdate {

    public final LatLngBounds bounds;

    CameraUpdate(LatLngBounds bounds) {
        this.bounds = bounds;
    }
}
