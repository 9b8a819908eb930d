/*
 * Latitude and longitude as Gson reads them, null when absent; this is a different class from
 * android.location.Location.
 */
package com.zalsarel.placelocator.api.placeapires;

import java.io.Serializable;

public class Location implements Serializable {
    private Double lat;
    private Double lng;

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }
}
