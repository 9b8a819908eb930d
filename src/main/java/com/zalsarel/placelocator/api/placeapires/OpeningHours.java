/*
 * open_now is read into a primitive, so a missing value reads as false, the same as closed.
 */
package com.zalsarel.placelocator.api.placeapires;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OpeningHours implements Serializable {
    @SerializedName("open_now")
    private boolean openNow;

    public boolean getOpenNow() {
        return openNow;
    }
}
