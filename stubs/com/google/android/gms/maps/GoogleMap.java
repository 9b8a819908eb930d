package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps GoogleMap: it renders nothing and keeps the markers, circles,
 * camera target and zoom and gestures flag it was given, so a run can read them.
 */
public class GoogleMap {
    public final List<MarkerOptions> markers = new ArrayList<>();
    public final List<CircleOptions> circles = new ArrayList<>();
    public LatLng cameraTarget;
    public float cameraZoom;
    private final UiSettings uiSettings = new UiSettings();

    public void clear() {
        markers.clear();
        circles.clear();
    }

    /**
     * Returns void, unlike Google Maps, whose addMarker returns the added Marker and addCircle the
     * added Circle.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void addCircle(CircleOptions options) {
        circles.add(options);
    }

    public void animateCamera(CameraUpdate update) {
        cameraTarget = update.target;
        cameraZoom = update.zoom;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }
}
