/*
 * Restores InAppMessageTrigger instances from a Parcel and allocates typed arrays of them for
 * Android's Parcelable framework.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public final class InAppMessageTriggerCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new InAppMessageTrigger(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new InAppMessageTrigger[size];
    }
}
