/*
 * Rebuilds PushMessage objects from a Parcel through their Parcel constructor and allocates
 * PushMessage arrays, as Parcelable requires.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public final class PushMessageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new PushMessage(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PushMessage[size];
    }
}
