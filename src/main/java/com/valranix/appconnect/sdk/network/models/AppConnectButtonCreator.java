package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds {@link AppConnectButton} from a parcel.
 */
public final class AppConnectButtonCreator implements Parcelable.Creator<AppConnectButton> {
    @Override
    public AppConnectButton createFromParcel(final Parcel source) {
        return new AppConnectButton(source);
    }

    @Override
    public AppConnectButton[] newArray(final int size) {
        return new AppConnectButton[size];
    }
}
