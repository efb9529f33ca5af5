/*
 * Unparcels PushNotificationButton, whose constructor reads buttonId, text, action and actionURI
 * in the same order that writeToParcel writes them.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public final class PushNotificationButtonCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new PushNotificationButton(source);
    }

    @Override
    public final Object[] newArray(int size) {
        // Every slot starts null.
        return new PushNotificationButton[size];
    }
}
