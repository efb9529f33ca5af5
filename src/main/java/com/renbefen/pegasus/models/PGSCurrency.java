/*
 * Holds a currency's code and name, which callers read through getters, and passes them between
 * Android components as a Parcelable. The parcel constructor is the class's only constructor, and
 * toString prints the code before the name.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

public final class PGSCurrency implements Parcelable {

    private String name;

    private String code;

    /**
     * Reads code before name, the reverse of declaration order, which matches writeToParcel;
     * swapping either side alone would swap the two values.
     */
    public PGSCurrency(Parcel source) {
        this.code = source.readString();
        this.name = source.readString();
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "PGSCurrency{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
    }

    public static final Creator<PGSCurrency> CREATOR = new PGSCurrencyCreator();
}
