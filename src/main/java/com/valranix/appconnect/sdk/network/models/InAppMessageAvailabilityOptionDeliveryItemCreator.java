/*
 * Android Parcelable creator for InAppMessageAvailabilityOptionDeliveryItem: it rebuilds one
 * instance from a Parcel or allocates an array of them.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public final class InAppMessageAvailabilityOptionDeliveryItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        // All reading from the Parcel is left to the model's constructor.
        return new InAppMessageAvailabilityOptionDeliveryItem(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new InAppMessageAvailabilityOptionDeliveryItem[size];
    }
}
