/*
 * Describes one campaign (a link, a description, a numeric id, a text and a list of content items)
 * and moves it through a Parcel. writeToParcel and the Parcel constructor share one field order,
 * and the contents list is nested as typed Parcelables rebuilt with PGSOfferContent.CREATOR.
 * getContents returns the stored list itself, not a copy.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.ov;

public class PGSOffer implements Parcelable {
    @ov(a = "campaignLink")
    private String campaignLink;

    @ov(a = "campaignDescription")
    private String campaignDescription;

    @ov(a = "campaignId")
    private int campaignId;

    @ov(a = "contentText")
    private String contentText;

    /**
     * Can be null after unparcelling, because writeTypedList marks a null list and
     * createTypedArrayList returns null for that mark.
     */
    @ov(a = "contents")
    private ArrayList<PGSOfferContent> contents;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.campaignLink);
        dest.writeString(this.campaignDescription);
        dest.writeInt(this.campaignId);
        dest.writeString(this.contentText);
        // Each element is written with its own writeToParcel, so this only reads back correctly if
        // PGSOfferContent keeps its write and read order the same.
        dest.writeTypedList(this.contents);
    }

    PGSOffer(Parcel in) {
        this.campaignLink = in.readString();
        this.campaignDescription = in.readString();
        this.campaignId = in.readInt();
        this.contentText = in.readString();
        this.contents = in.createTypedArrayList(PGSOfferContent.CREATOR);
    }

    public static final Creator<PGSOffer> CREATOR = new Creator<PGSOffer>() {
        @Override
        public PGSOffer createFromParcel(Parcel source) {
            return new PGSOffer(source);
        }

        @Override
        public PGSOffer[] newArray(int size) {
            return new PGSOffer[size];
        }
    };

    public String getCampaignLink() {
        return campaignLink;
    }

    public String getCampaignDescription() {
        return campaignDescription;
    }

    public int getCampaignId() {
        return campaignId;
    }

    public String getContentText() {
        return contentText;
    }

    public ArrayList<PGSOfferContent> getContents() {
        return contents;
    }
}
