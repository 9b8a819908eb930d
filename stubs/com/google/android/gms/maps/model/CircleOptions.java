package com.google.android.gms.maps.model;

/** Stand-in for the Google Maps CircleOptions: keeps what it is given. */
public class CircleOptions {
    public LatLng center;
    private double radius;
    /**
     * The stroke width starts at 0 here, while Google Maps' CircleOptions defaults to 10 pixels.
     */
    public float strokeWidth;
    public int fillColor;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public CircleOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public double getRadius() {
        return radius;
    }
}
