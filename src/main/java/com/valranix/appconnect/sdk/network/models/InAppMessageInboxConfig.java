package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.NullSafe;

/**
 * A wrapper class to hold data for {@code InAppMessageInboxConfig}. Main purpose of this class is to be an access interface.
 */
@NullSafe
public class InAppMessageInboxConfig implements Parcelable {

    /**
     * Provides necessary components in order to construct or recreate {@link InAppMessageInboxConfig} objects from a Parcel.
     */
    public static final Parcelable.Creator<InAppMessageInboxConfig> CREATOR = new InAppMessageInboxConfigCreator();

    /**
     * Creates an InAppMessage inbox configuration from Parcel source
     *
     * @param parcelSource Parcel source
     */
    public InAppMessageInboxConfig(Parcel parcelSource) {
        // The store byte comes first, then expirationTime, mirroring writeToParcel.
        store = parcelSource.readByte() != 0;
        expirationTime = parcelSource.readString();
    }

    @Json(name = "store")
    private final boolean store;

    /**
     * The payload key is "expTime", not the field name.
     */
    @Json(name = "expTime")
    private final String expirationTime;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the expiration time of the inapp message in the inbox.
     */
    public String getExpirationTime() {
        // Returned as the raw string. It is neither parsed nor checked here and may be null.
        return expirationTime;
    }

    /**
     * Returns true if the inapp message should be stored in the inbox based on its configuration.
     */
    public boolean isStore() {
        return store;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are encoded as 1/0 so that the constructor's non-zero check restores them.
        dest.writeByte((byte) (store ? 1 : 0));
        dest.writeString(expirationTime);
    }
}
