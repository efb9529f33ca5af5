/*
 * Recreates GeofenceInboxConfig instances by handing the Parcel to their Parcel constructor, and
 * makes typed arrays for them.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Declared with the raw Creator type, so both methods return Object and callers cast the results.
 */
public final class GeofenceInboxConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GeofenceInboxConfig(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GeofenceInboxConfig[size];
    }
}
