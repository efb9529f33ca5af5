package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A country of the country lists (PGSGetCountries, PGSGetICAOCountries) that a ticket keeps.
 */
public final class PGSCountry implements Parcelable {

    public String code;
    public String name;

    public PGSCountry() {
    }

    PGSCountry(Parcel in) {
        code = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
    }

    public static final Creator<PGSCountry> CREATOR = new Creator<PGSCountry>() {
        @Override
        public PGSCountry createFromParcel(Parcel source) {
            return new PGSCountry(source);
        }

        @Override
        public PGSCountry[] newArray(int size) {
            return new PGSCountry[size];
        }
    };
}
