/*
 * Holds one place's coordinate string and an optional key; only the constructor sets coordinates
 * at creation, the key stays null until its setter runs.
 */
package com.zalsarel.placelocator.placesmodels;

public class ASinglePlaceModel {
    private String placeKey;
    private String coordinates;

    public ASinglePlaceModel(String coordinates) {
        this.coordinates = coordinates;
    }

    public String getPlaceKey() {
        return placeKey;
    }

    public void setPlaceKey(String placeKey) {
        this.placeKey = placeKey;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }
}
