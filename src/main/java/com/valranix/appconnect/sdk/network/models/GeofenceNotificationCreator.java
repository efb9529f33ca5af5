package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds {@link GeofenceNotification} from a parcel.
 */
public final class GeofenceNotificationCreator implements Parcelable.Creator<GeofenceNotification> {
    @Override
    public GeofenceNotification createFromParcel(final Parcel source) {
        return new GeofenceNotification(source);
    }

    @Override
    public GeofenceNotification[] newArray(final int size) {
        return new GeofenceNotification[size];
    }
}
