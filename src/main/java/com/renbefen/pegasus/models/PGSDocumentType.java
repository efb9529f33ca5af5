/*
 * Holds a document type as a name, a value and a special flag, each tagged with a JsonName key. It
 * can be built empty, from the three values, or from a Parcel. writeToParcel writes the name, then
 * the value, then the flag as one byte, which is the order the parcel constructor reads them back.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonName;

public class PGSDocumentType implements Parcelable {
    @JsonName("name")
    private String name;

    @JsonName("value")
    private String value;

    @JsonName("is_special")
    private boolean special;

    /**
     * Leaves both strings null and special false.
     */
    public PGSDocumentType(){

    }

    public PGSDocumentType(String name, String value, boolean special) {
        this.name = name;
        this.value = value;
        this.special = special;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in write order, and any nonzero byte means special.
     */
    public PGSDocumentType(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
        this.special = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeString(this.value);
        parcel.writeByte(this.special ? (byte) 1 : (byte) 0);
    }

    public static final Creator<PGSDocumentType> CREATOR = new PGSDocumentTypeCreator();

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isSpecial() {
        return special;
    }
}
