/*
 * Pairs a PGSMeta with a Response that carries an appConnectEnabled flag and a list of PGSOffer
 * items. Only the inner Response is Parcelable. It writes the flag as one byte and the list as
 * typed Parcelables, and reads them back in that order.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.ov;

public class PGSOfferResponse {

    public PGSMeta meta;
    public Response response;

    public static class Response implements Parcelable {

        @ov(a = "appConnectEnabled")
        private boolean appConnectEnabled;

        @ov(a = "offer_list")
        private ArrayList<PGSOffer> offerList;

        public Response() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The flag goes out as 1 or 0 and comes back true for any nonzero byte.
            dest.writeByte(this.appConnectEnabled ? (byte) 1 : (byte) 0);
            dest.writeTypedList(this.offerList);
        }

        protected Response(Parcel in) {
            this.appConnectEnabled = in.readByte() != 0;
            // Each element is rebuilt with PGSOffer.CREATOR; a null list written by writeToParcel
            // reads back as null.
            this.offerList = in.createTypedArrayList(PGSOffer.CREATOR);
        }

        public static final Creator<Response> CREATOR = new Creator<Response>() {
            @Override
            public Response createFromParcel(Parcel source) {
                return new Response(source);
            }

            @Override
            public Response[] newArray(int size) {
                return new Response[size];
            }
        };

        public boolean isAppConnectEnabled() {
            return appConnectEnabled;
        }

        public ArrayList<PGSOffer> getOfferList() {
            return offerList;
        }
    }
}
