/*
 * Holds an address and a MIME type for one piece of offer content and parcels them as two strings,
 * read back in the same order. Its CREATOR is what PGSOffer uses to rebuild its typed list.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ov;

public class PGSOfferContent implements Parcelable {
    @ov(a = "address")
    private String address;

    @ov(a = "mimeType")
    private String mimeType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeString(this.mimeType);
    }

    /**
     * Field order must match writeToParcel: address first, then mimeType.
     */
    PGSOfferContent(Parcel in) {
        this.address = in.readString();
        this.mimeType = in.readString();
    }

    public static final Creator<PGSOfferContent> CREATOR = new Creator<PGSOfferContent>() {
        @Override
        public PGSOfferContent createFromParcel(Parcel source) {
            return new PGSOfferContent(source);
        }

        @Override
        public PGSOfferContent[] newArray(int size) {
            return new PGSOfferContent[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getMimeType() {
        return mimeType;
    }
}
