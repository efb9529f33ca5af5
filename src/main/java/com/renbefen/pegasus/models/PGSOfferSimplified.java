/*
 * Carries two URL strings, one for campaign text and one for a campaign image, and parcels them in
 * that order. The no-argument constructor leaves both null, and the two-argument constructor sets
 * them directly.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PGSOfferSimplified implements Parcelable {


    public String campaignTextURL;
    public String campaignImageURL;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.campaignTextURL);
        dest.writeString(this.campaignImageURL);
    }

    public PGSOfferSimplified() {
    }

    public PGSOfferSimplified(String campaignTextURL, String campaignImageURL) {
        this.campaignTextURL = campaignTextURL;
        this.campaignImageURL = campaignImageURL;
    }

    /**
     * Reads campaignTextURL before campaignImageURL, the order writeToParcel uses. Swapping either
     * side would exchange the two URLs.
     */
    protected PGSOfferSimplified(Parcel in) {
        this.campaignTextURL = in.readString();
        this.campaignImageURL = in.readString();
    }

    public static final Creator<PGSOfferSimplified> CREATOR = new Creator<PGSOfferSimplified>() {
        @Override
        public PGSOfferSimplified createFromParcel(Parcel source) {
            return new PGSOfferSimplified(source);
        }

        @Override
        public PGSOfferSimplified[] newArray(int size) {
            return new PGSOfferSimplified[size];
        }
    };
}
