package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.NullSafe;

/**
 * A wrapper class to hold data for {@code InAppMessageLayout}. Main purpose of this class is to be an access interface.
 */
@NullSafe
public final class InAppMessageLayout implements Parcelable {

    /**
     * Provides necessary components in order to construct or recreate {@link InAppMessageLayout} objects from a Parcel.
     */
    public static final Parcelable.Creator<InAppMessageLayout> CREATOR = new InAppMessageLayoutCreator();

    /**
     * The parceled form holds only clientType, read as a single string.
     */
    public InAppMessageLayout(Parcel parcelSource) {
        clientType = parcelSource.readString();
    }

    @Json(name = "clientType")
    private String clientType;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * No required marker, so this may be null.
     */
    public String getClientType() {
        return clientType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One string, matching the single read in the Parcel constructor.
        dest.writeString(clientType);
    }
}
