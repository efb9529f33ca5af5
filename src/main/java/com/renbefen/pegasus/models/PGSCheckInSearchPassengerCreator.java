/*
 * Lets Android recreate PGSCheckInSearchPassenger objects from a Parcel through the protected
 * parcel constructor, which it can reach because both classes share a package.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

final class PGSCheckInSearchPassengerCreator implements Parcelable.Creator<PGSCheckInSearchPassenger> {
    @Override
    public PGSCheckInSearchPassenger createFromParcel(Parcel source) {
        return new PGSCheckInSearchPassenger(source);
    }

    @Override
    public PGSCheckInSearchPassenger[] newArray(int size) {
        // Every slot of the returned array starts as null.
        return new PGSCheckInSearchPassenger[size];
    }
}
