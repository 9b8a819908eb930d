package com.google.android.gms.maps.model;

/** Stand-in for the Google Maps MarkerOptions: keeps what it is given. */
public class MarkerOptions {
    public LatLng position;
    public BitmapDescriptor icon;
    public boolean visible = true;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
