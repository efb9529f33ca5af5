/*
 * Parcelable creator that rebuilds a RemoteConfigCondition from a Parcel through its Parcel-taking
 * constructor, and allocates typed arrays of the requested size for Android's parceling code.
 */
package com.valranix.appconnect.sdk.remoteconfig;

import android.os.Parcel;
import android.os.Parcelable;

public final class RemoteConfigConditionCreator implements Parcelable.Creator<RemoteConfigCondition> {

    @Override
    public RemoteConfigCondition createFromParcel(Parcel source) {
        return new RemoteConfigCondition(source);
    }

    @Override
    public RemoteConfigCondition[] newArray(int size) {
        return new RemoteConfigCondition[size];
    }

}
