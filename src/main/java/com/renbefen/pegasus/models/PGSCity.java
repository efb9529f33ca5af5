package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A leg's departure or arrival city, named and coded like its port (PGPort).
 */
public final class PGSCity implements Parcelable {

    public String name;

    public String code;

    public PGSCity() {
    }

    protected PGSCity(Parcel in) {
        name = in.readString();
        code = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
    }

    public static final Creator<PGSCity> CREATOR = new Creator<PGSCity>() {
        @Override
        public PGSCity createFromParcel(Parcel in) {
            return new PGSCity(in);
        }

        @Override
        public PGSCity[] newArray(int size) {
            return new PGSCity[size];
        }
    };
}
