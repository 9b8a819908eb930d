/*
 * Carries one place category, with its type id and pick count, between screens as a Parcelable;
 * GridItemDetailsFragment reads it from "grid_name" and uses only the type id. The Parcel
 * constructor reads typeId, selectedCount and imgUrl in the order writeToParcel writes them, so
 * the two must change together.
 */
package com.zalsarel.placelocator.placesmodels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One place category: its type id, how often it was picked and its image string.
 */
public class PlacesModel implements Parcelable {
    private String typeId;
    private Integer selectedCount;
    private String imgUrl;

    /**
     * Leaves every field null until the setters fill them.
     */
    public PlacesModel() {
    }

    protected PlacesModel(Parcel in) {
        typeId = in.readString();
        // readValue keeps a null count as null instead of turning it into 0.
        selectedCount = (Integer) in.readValue(Integer.class.getClassLoader());
        imgUrl = in.readString();
    }

    public static final Creator<PlacesModel> CREATOR = new Creator<PlacesModel>() {
        @Override
        public PlacesModel createFromParcel(Parcel in) {
            return new PlacesModel(in);
        }

        @Override
        public PlacesModel[] newArray(int size) {
            return new PlacesModel[size];
        }
    };

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public Integer getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(Integer selectedCount) {
        this.selectedCount = selectedCount;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typeId);
        dest.writeValue(selectedCount);
        dest.writeString(imgUrl);
    }
}
