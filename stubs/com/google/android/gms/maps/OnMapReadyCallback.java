package com.google.android.gms.maps;

/** Stand-in for the Google Maps callback of MapView.getMapAsync. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
