/*
 * Describes one payment type with its code, name, installment count and its 3D and AVS flags, and
 * carries it across components as a Parcelable. Fields travel in the order writeToParcel writes
 * them, and the parcel constructor reads them back in that order.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonKey;

public final class PGSPaymentType implements Parcelable {
    public int code;
    public String name;

    @JsonKey(value = "installment_count")
    public int installmentCount;

    @JsonKey(value = "is_3d_enabled")
    public boolean is3dEnabled;

    @JsonKey(value = "is_avs")
    public boolean isAvs;

    /**
     * The only constructor; each boolean comes back true only when its byte is exactly 1, matching
     * the 1 or 0 bytes that writeToParcel writes.
     */
    public PGSPaymentType(Parcel in) {
        code = in.readInt();
        name = in.readString();
        installmentCount = in.readInt();
        is3dEnabled = in.readByte() == 1;
        isAvs = in.readByte() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(name);
        dest.writeInt(installmentCount);
        dest.writeByte((byte) (is3dEnabled ? 1 : 0));
        dest.writeByte((byte) (isAvs ? 1 : 0));
    }

    public static final Creator<PGSPaymentType> CREATOR = new Creator<PGSPaymentType>() {
        @Override
        public PGSPaymentType createFromParcel(Parcel in) {
            return new PGSPaymentType(in);
        }

        @Override
        public PGSPaymentType[] newArray(int size) {
            return new PGSPaymentType[size];
        }
    };
}
