/*
 * Rebuilds DynamicAttributes objects from a Parcel and allocates arrays of them, as Android's
 * Parcelable creator contract requires.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public final class DynamicAttributesCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new DynamicAttributes(source);
    }

    @Override
    public final Object[] newArray(int size) {
        // Every element starts null.
        return new DynamicAttributes[size];
    }
}
