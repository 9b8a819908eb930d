package com.google.android.gms.maps;

/** Stand-in for the Google Maps UiSettings: keeps the gestures flag. */
public class UiSettings {
    public boolean allGesturesEnabled = true;

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }
}
