/*
 * Lets Android recreate PGSDocumentType objects from a Parcel through its parcel constructor;
 * newArray returns an array whose slots start null.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

final class PGSDocumentTypeCreator implements Parcelable.Creator<PGSDocumentType> {

    @Override
    public PGSDocumentType createFromParcel(Parcel in) {
        return new PGSDocumentType(in);
    }

    @Override
    public PGSDocumentType[] newArray(int size) {
        return new PGSDocumentType[size];
    }

}
