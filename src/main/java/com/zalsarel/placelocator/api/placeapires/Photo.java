/*
 * One photo of a place as Gson reads it; width stays null when the response has none, and
 * photo_reference is kept as given.
 */
package com.zalsarel.placelocator.api.placeapires;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Photo implements Serializable {
    private Integer width;
    @SerializedName("photo_reference")
    private String photoReference;

    public Integer getWidth() {
        return width;
    }

    public String getPhotoReference() {
        return photoReference;
    }
}
