package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonName;

/**
 * The status block every legacy response carries under "meta"; on a failure it holds the service's
 * error_message, which PGSServiceErrorHandler shows.
 */
public final class PGSMeta implements Parcelable {

    @JsonName(value = "error_message")
    public String errorMessage;

    public PGSMeta() {
    }

    protected PGSMeta(Parcel in) {
        errorMessage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errorMessage);
    }

    public static final Creator<PGSMeta> CREATOR = new Creator<PGSMeta>() {
        @Override
        public PGSMeta createFromParcel(Parcel in) {
            return new PGSMeta(in);
        }

        @Override
        public PGSMeta[] newArray(int size) {
            return new PGSMeta[size];
        }
    };
}
