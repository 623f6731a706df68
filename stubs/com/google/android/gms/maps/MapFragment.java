// Stand-in for Google Maps (com.google.android.gms.maps): only an AAR is served and it needs
// Google Play services to draw. Just what the app calls.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment that draws nothing. Its map is ready once the fragment is attached and created;
 * callbacks asked for before that get it then, later ones at once.
 */
public class MapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> callbacks = new ArrayList<OnMapReadyCallback>();
    private boolean ready;

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (ready) {
            callback.onMapReady(map);
        } else {
            callbacks.add(callback);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ready = true;
        for (OnMapReadyCallback callback : callbacks) {
            callback.onMapReady(map);
        }
        callbacks.clear();
    }
}
