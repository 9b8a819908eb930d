package com.google.android.gms.maps.model;

/** Stand-in for the Google Maps BitmapDescriptor: the resource id of the icon. */
public class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
