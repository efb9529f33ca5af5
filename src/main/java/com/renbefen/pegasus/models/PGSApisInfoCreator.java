/*
 * Lets Parcel reading rebuild PGSApisInfo through its protected constructor and create typed
 * arrays of it.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

final class PGSApisInfoCreator implements Parcelable.Creator<PGSApisInfo> {
    @Override
    public PGSApisInfo createFromParcel(final Parcel source) {
        return new PGSApisInfo(source);
    }

    @Override
    public PGSApisInfo[] newArray(final int size) {
        return new PGSApisInfo[size];
    }
}
