/*
 * Nearby search body; results stays null when the response lacks the array.
 */
package com.zalsarel.placelocator.api.placeapires;

import java.util.List;

public class PlaceSearch {
    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }
}
