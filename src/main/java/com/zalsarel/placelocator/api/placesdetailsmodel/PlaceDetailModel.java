/*
 * Details response body, which holds one place in result rather than a list.
 */
package com.zalsarel.placelocator.api.placesdetailsmodel;

import com.zalsarel.placelocator.api.placeapires.Result;

public class PlaceDetailModel {
    private Result result;

    public Result getResult() {
        return result;
    }
}
