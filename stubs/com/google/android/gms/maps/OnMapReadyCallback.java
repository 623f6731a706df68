// Stand-in for Google Maps (com.google.android.gms.maps): only an AAR is served and it needs
// Google Play services to draw. Just what the app calls.
package com.google.android.gms.maps;

/**
 * Called with the map once it is ready.
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
