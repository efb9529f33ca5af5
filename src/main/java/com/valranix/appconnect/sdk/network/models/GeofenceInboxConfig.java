/*
 * Says whether a geofence notification should be kept in an inbox and when that entry expires. The
 * expiry is kept as the raw string from the "expTime" key. It is parcelled as a byte flag followed
 * by that string.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.NullSafe;

/**
 * Geofence inbox notification configuration.
 */
@NullSafe
public final class GeofenceInboxConfig implements Parcelable {
    public static final Parcelable.Creator<GeofenceInboxConfig> CREATOR = new GeofenceInboxConfigCreator();

    @Json(name = "expTime")
    private final String expirationTime;

    @Json(name = "store")
    private final boolean store;

    /**
     * Any non-zero byte reads as true. writeToParcel writes 1 or 0, and this read order must match
     * its write order.
     */
    public GeofenceInboxConfig(final Parcel in) {
        store = in.readByte() != 0;
        expirationTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public boolean isStore() {
        return store;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeByte((byte) (store ? 1 : 0));
        dest.writeString(expirationTime);
    }
}
