/*
 * Unparcels GeofenceNotificationButtonContent objects for Android's Parcelable machinery, and
 * createFromParcel leaves all reading to the model's Parcel constructor.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public final class GeofenceNotificationButtonContentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GeofenceNotificationButtonContent(source);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array has the model's element type and holds only nulls.
        return new GeofenceNotificationButtonContent[size];
    }
}
