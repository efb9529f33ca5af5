/*
 * Lets Android recreate PGSCurrency objects from a Parcel through its public parcel constructor;
 * newArray returns an array of nulls.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

final class PGSCurrencyCreator implements Parcelable.Creator<PGSCurrency> {
    @Override
    public PGSCurrency createFromParcel(Parcel source) {
        return new PGSCurrency(source);
    }

    @Override
    public PGSCurrency[] newArray(int size) {
        return new PGSCurrency[size];
    }
}
