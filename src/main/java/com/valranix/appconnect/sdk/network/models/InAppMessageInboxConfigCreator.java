/*
 * Android creator that rebuilds InAppMessageInboxConfig objects from a Parcel and allocates arrays
 * of them.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public final class InAppMessageInboxConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new InAppMessageInboxConfig(source);
    }

    @Override
    public final Object[] newArray(int size) {
        // Each element starts null.
        return new InAppMessageInboxConfig[size];
    }
}
