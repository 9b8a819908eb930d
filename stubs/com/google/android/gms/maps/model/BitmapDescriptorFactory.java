package com.google.android.gms.maps.model;

/** Stand-in for the Google Maps BitmapDescriptorFactory. */
public class BitmapDescriptorFactory {
    /**
     * Unlike Google Maps, this works before maps initialization, when the real factory throws.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
