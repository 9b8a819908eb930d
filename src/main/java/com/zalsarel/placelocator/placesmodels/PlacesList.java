/*
 * Wraps a list of PlacesModel entries; a new instance starts with an empty list.
 */
package com.zalsarel.placelocator.placesmodels;

import java.util.ArrayList;
import java.util.List;

public class PlacesList {

    private List<PlacesModel> placesList;

    public PlacesList() {
        placesList = new ArrayList<>();
    }

    public List<PlacesModel> getPlacesList() {
        return placesList;
    }

    /**
     * Stores the given reference itself, so later changes to that list also appear here.
     */
    public void setPlacesList(List<PlacesModel> placesList) {
        this.placesList = placesList;
    }
}
