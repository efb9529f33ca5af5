package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a PGPort through its protected parcel constructor. This class sits in the same package
 * so it can reach that constructor.
 */
final class PGPortCreator implements Parcelable.Creator<PGPort> {
    /**
     * Reads a {@link PGPort}
     *
     * @param in Parcel
     * @return A {@link PGPort}
     */
    @Override
    public PGPort createFromParcel(final Parcel in) {
        return new PGPort(in);
    }

    @Override
    public PGPort[] newArray(final int size) {
        return new PGPort[size];
    }
}
