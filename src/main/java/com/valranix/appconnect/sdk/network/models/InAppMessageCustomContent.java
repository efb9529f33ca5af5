/*
 * Describes custom-rendered content for one language of an in-app message: a URL plus placement
 * strings and a display duration. Values come from JSON and are copied through a Parcel by
 * writeToParcel and the Parcel constructor, which share one field order.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;

/**
 * A wrapper class to hold data for a single {@code InAppMessageCustomContent}. Main purpose of this class is to be an access interface.
 */
@NullSafe
public final class InAppMessageCustomContent implements Parcelable {

    /**
     * Provides necessary components in order to construct or recreate {@link InAppMessageCustomContent} objects from a Parcel.
     */
    public static final Parcelable.Creator<InAppMessageCustomContent> CREATOR = new Parcelable.Creator<InAppMessageCustomContent>() {
        @Override
        public InAppMessageCustomContent createFromParcel(Parcel source) {
            return new InAppMessageCustomContent(source);
        }

        @Override
        public InAppMessageCustomContent[] newArray(int size) {
            return new InAppMessageCustomContent[size];
        }
    };

    /**
     * Reads language, url, location, displayDuration and horizontalLocation in writeToParcel's
     * order. displayDuration is the only int, so misplacing its read would misalign every string
     * read after it.
     */
    InAppMessageCustomContent(Parcel parcelSource) {
        language = parcelSource.readString();
        url = parcelSource.readString();
        location = parcelSource.readString();
        displayDuration = parcelSource.readInt();
        horizontalLocation = parcelSource.readString();
    }

    @Json(name = "language")
    @RequiredField
    private String language;

    @Json(name = "url")
    @RequiredField
    private String url;

    @Json(name = "location")
    @RequiredField
    private String location;

    /**
     * A primitive int, so unlike the string fields it cannot be null. The getter returns whatever
     * number the JSON or parcel supplied, with no unit conversion here.
     */
    @Json(name = "displayDuration")
    private int displayDuration;

    @Json(name = "horizontalLocation")
    private String horizontalLocation;

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDisplayDuration() {
        return displayDuration;
    }

    public String getHorizontalLocation() {
        return horizontalLocation;
    }

    public String getLanguage() {
        return language;
    }

    public String getLocation() {
        return location;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(language);
        dest.writeString(url);
        dest.writeString(location);
        dest.writeInt(displayDuration);
        dest.writeString(horizontalLocation);
    }
}
