/*
 * Wraps a seat selection reply: a PGSMeta plus a nested Response that holds the PGSSeatDetails.
 * Both levels are Parcelable. Writing the outer object writes meta and then response, and response
 * in turn writes its seat details. Reading follows the same order, loading each nested object
 * through its own class loader.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonName;

public class PGSSeatSelection implements Parcelable {

    @JsonName(value = "meta")
    private PGSMeta meta;

    @JsonName(value = "response")
    private Response response;

    /**
     * Order must match writeToParcel, with meta first and response second.
     */
    PGSSeatSelection(Parcel parcel) {
        meta = parcel.readParcelable(PGSMeta.class.getClassLoader());
        response = parcel.readParcelable(Response.class.getClassLoader());
    }

    public static final Creator<PGSSeatSelection> CREATOR = new Creator<PGSSeatSelection>() {
        @Override
        public PGSSeatSelection createFromParcel(Parcel in) {
            return new PGSSeatSelection(in);
        }

        @Override
        public PGSSeatSelection[] newArray(int size) {
            return new PGSSeatSelection[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeParcelable(meta, flag);
        parcel.writeParcelable(response, flag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PGSMeta getMeta() {
        return meta;
    }

    public Response getResponse() {
        return response;
    }

    /**
     * Nested object under the response key, holding only the seat_details entry.
     */
    public static class Response implements Parcelable {

        @JsonName(value = "seat_details")
        private PGSSeatDetails seatDetails;

        /**
         * Reads back the single nested Parcelable written by writeToParcel; a null written there
         * comes back as null.
         */
        protected Response(Parcel parcel) {
            seatDetails = parcel.readParcelable(PGSSeatDetails.class.getClassLoader());
        }

        public static final Creator<Response> CREATOR = new Creator<Response>() {
            @Override
            public Response createFromParcel(Parcel in) {
                return new Response(in);
            }

            @Override
            public Response[] newArray(int size) {
                return new Response[size];
            }
        };

        @Override
        public void writeToParcel(Parcel parcel, int flag) {
            parcel.writeParcelable(seatDetails, flag);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public PGSSeatDetails getSeatDetails() {
            return seatDetails;
        }
    }
}
