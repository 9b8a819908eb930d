/*
 * Wraps a place's coordinates; it is Serializable so that Result can parcel it.
 */
package com.zalsarel.placelocator.api.placeapires;

import java.io.Serializable;

public class Geometry implements Serializable {
    private Location location;

    public Location getLocation() {
        return location;
    }
}
