/*
 * Holds one fare line: a code, name, amount, discount flag, extra text and an array of nested
 * PGSFareDetail items, so details can form a tree. It is Parcelable, and deepCopy duplicates a
 * whole tree through its own parcel write and read.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PGSFareDetail implements Parcelable {

    public String code;

    public String name;

    public double amount;

    public boolean isDiscountInfo;

    public String additionalInfo;

    public PGSFareDetail[] subPaymentDetails;

    public PGSFareDetail() {

    }

    /**
     * Writes this object into a pooled Parcel, rewinds to position 0 so reading starts at the
     * first written byte, reads a new object back, then recycles the parcel. Nested
     * subPaymentDetails are rebuilt too, so the copy shares no PGSFareDetail instances with the
     * original.
     */
    public PGSFareDetail deepCopy(){
        Parcel parcel = Parcel.obtain();
        this.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PGSFareDetail detail = PGSFareDetail.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return detail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeDouble(this.amount);
        dest.writeByte(this.isDiscountInfo ? (byte) 1 : (byte) 0);
        dest.writeString(this.additionalInfo);
        // Each element is written through its own writeToParcel, so nesting recurses; a null array
        // is read back by createTypedArray as null.
        dest.writeTypedArray(this.subPaymentDetails, 0);
    }

    protected PGSFareDetail(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.amount = in.readDouble();
        this.isDiscountInfo = in.readByte() != 0;
        this.additionalInfo = in.readString();
        this.subPaymentDetails = in.createTypedArray(PGSFareDetail.CREATOR);
    }

    public static final Creator<PGSFareDetail> CREATOR = new PGSFareDetailCreator();
}
