/*
 * Carries one place between screens as a Parcelable, while Gson fills it from JSON by field name
 * or SerializedName. Strings and the list of types go into the Parcel natively, and the nested
 * model objects go through Java serialization, which is why Geometry, OpeningHours, Location and
 * Photo are Serializable. The Parcel constructor must read in exactly the order writeToParcel
 * writes, so a new field must go in at the same place in both.
 */
package com.zalsarel.placelocator.api.placeapires;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One place as the Places web service gives it, in a search or a details response.
 */
public class Result implements Parcelable {
    @SerializedName("place_id")
    private String placeId;
    private String name;
    private String vicinity;
    @SerializedName("formatted_address")
    private String formattedAddress;
    private String website;
    @SerializedName("formatted_phone_number")
    private String formattedPhoneNumber;
    private Double rating;
    private Geometry geometry;
    @SerializedName("opening_hours")
    private OpeningHours openingHours;
    private List<String> types;
    private List<Photo> photos;

    @SuppressWarnings("unchecked")
    protected Result(Parcel in) {
        placeId = in.readString();
        name = in.readString();
        vicinity = in.readString();
        formattedAddress = in.readString();
        website = in.readString();
        formattedPhoneNumber = in.readString();
        // readValue keeps a null rating as null, which a primitive double read could not do.
        rating = (Double) in.readValue(Double.class.getClassLoader());
        geometry = (Geometry) in.readSerializable();
        openingHours = (OpeningHours) in.readSerializable();
        // A null list written by writeStringList comes back as null here, not as an empty list.
        types = in.createStringArrayList();
        photos = (List<Photo>) in.readSerializable();
    }

    /**
     * Android finds this field by name to rebuild Results from a Parcel, for instance when a
     * Result is passed in a Bundle.
     */
    public static final Creator<Result> CREATOR = new Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel in) {
            return new Result(in);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };

    /**
     * Nothing in the Parcel is a file descriptor, so no content flags are set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(placeId);
        dest.writeString(name);
        dest.writeString(vicinity);
        dest.writeString(formattedAddress);
        dest.writeString(website);
        dest.writeString(formattedPhoneNumber);
        dest.writeValue(rating);
        dest.writeSerializable(geometry);
        dest.writeSerializable(openingHours);
        dest.writeStringList(types);
        dest.writeSerializable((Serializable) photos);
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getName() {
        return name;
    }

    public String getVicinity() {
        return vicinity;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public String getWebsite() {
        return website;
    }

    public String getFormattedPhoneNumber() {
        return formattedPhoneNumber;
    }

    public Double getRating() {
        return rating;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public OpeningHours getOpeningHours() {
        return openingHours;
    }

    public List<String> getTypes() {
        return types;
    }

    public List<Photo> getPhotos() {
        return photos;
    }
}
