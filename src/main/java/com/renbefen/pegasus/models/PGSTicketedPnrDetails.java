/*
 * Parcelable model for a ticketed PNR lookup result, nested as meta, then response, then
 * pnr_details with currency, PNR info and lists of legs, passengers, seats, caterings and baggage.
 * JsonName maps each field to its JSON key. Each level writes its fields to a Parcel in a fixed
 * order, and its protected Parcel constructor, reached through CREATOR, reads them back in that
 * same order. Nested objects delegate to their own Parcelable code.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonName;

/**
 * Top-level wrapper. Its parcel form is the meta parcelable followed by the response parcelable.
 */
public class PGSTicketedPnrDetails implements Parcelable {

    @JsonName(value = "meta")
    public PGSMeta         meta;

    @JsonName(value = "response")
    public Response response;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor. Swapping either
        // side would decode meta bytes as a Response.
        dest.writeParcelable(this.meta, flags);
        dest.writeParcelable(this.response, flags);
    }

    public PGSTicketedPnrDetails() {
    }

    protected PGSTicketedPnrDetails(Parcel in) {
        // The class loader of each target type lets the Parcel rebuild the nested object from its
        // written class name.
        this.meta = in.readParcelable(PGSMeta.class.getClassLoader());
        this.response = in.readParcelable(Response.class.getClassLoader());
    }

    public static final Parcelable.Creator<PGSTicketedPnrDetails> CREATOR = new Parcelable.Creator<PGSTicketedPnrDetails>() {
        @Override
        public PGSTicketedPnrDetails createFromParcel(Parcel source) {
            return new PGSTicketedPnrDetails(source);
        }

        @Override
        public PGSTicketedPnrDetails[] newArray(int size) {
            return new PGSTicketedPnrDetails[size];
        }
    };

    /**
     * Middle level of the nesting. It holds only the pnr_details object and parcels it as a single
     * nested parcelable.
     */
    public static class Response implements Parcelable {

        @Override
        public int describeContents() {
            return 0;
        }

        @JsonName(value = "pnr_details")
        public PnrDetails pnrDetails;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.pnrDetails, flags);
        }

        public Response() {
        }

        protected Response(Parcel in) {
            this.pnrDetails = in.readParcelable(PnrDetails.class.getClassLoader());
        }

        public static final Parcelable.Creator<Response> CREATOR = new Parcelable.Creator<Response>() {
            @Override
            public Response createFromParcel(Parcel source) {
                return new Response(source);
            }

            @Override
            public Response[] newArray(int size) {
                return new Response[size];
            }
        };

        /**
         * Innermost level holding the ticket data. Lists are written with writeTypedList, so each
         * element parcels without its class name and is rebuilt through the element type's
         * CREATOR.
         */
        public static class PnrDetails implements Parcelable {

            @Override
            public int describeContents() {
                return 0;
            }

            @JsonName(value = "currency")
            public String                   currency;

            @JsonName(value = "pnr_info")
            public PGSPnrInfo               pnrInfo;

            @JsonName(value = "leg_list")
            public ArrayList<PGSLegInfo>    legList;

            @JsonName(value = "unified_leg_list")
            public List<PGSLegInfo>         unifiedLegList;

            @JsonName(value = "passenger_list")
            public ArrayList<PGSPassengerInfo> passengerList;

            @JsonName(value = "seat_list")
            public List<PGSSeatInfo>        seatList;

            @JsonName(value = "catering_list")
            public List<PGSCateringInfo>    cateringList;

            @JsonName(value = "baggage_list")
            public List<PGSBaggageInfo>     baggageList;

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Fields are written in declaration order. The Parcel constructor below reads them
                // in the same sequence, so adding a field means changing both methods in step.
                dest.writeString(this.currency);
                dest.writeParcelable(this.pnrInfo, flags);
                // A null list is written as a -1 length and read back as null, so a null list
                // stays null and an empty list stays empty.
                dest.writeTypedList(this.legList);
                dest.writeTypedList(this.unifiedLegList);
                dest.writeTypedList(this.passengerList);
                dest.writeTypedList(this.seatList);
                dest.writeTypedList(this.cateringList);
                dest.writeTypedList(this.baggageList);
            }

            public PnrDetails() {
            }

            protected PnrDetails(Parcel in) {
                this.currency = in.readString();
                this.pnrInfo = in.readParcelable(PGSPnrInfo.class.getClassLoader());
                // legList and unifiedLegList both use PGSLegInfo.CREATOR. Each list is rebuilt as
                // an ArrayList, even where the field is declared as List.
                this.legList = in.createTypedArrayList(PGSLegInfo.CREATOR);
                this.unifiedLegList = in.createTypedArrayList(PGSLegInfo.CREATOR);
                this.passengerList = in.createTypedArrayList(PGSPassengerInfo.CREATOR);
                this.seatList = in.createTypedArrayList(PGSSeatInfo.CREATOR);
                this.cateringList = in.createTypedArrayList(PGSCateringInfo.CREATOR);
                this.baggageList = in.createTypedArrayList(PGSBaggageInfo.CREATOR);
            }

            public static final Parcelable.Creator<PnrDetails> CREATOR = new Parcelable.Creator<PnrDetails>() {
                @Override
                public PnrDetails createFromParcel(Parcel source) {
                    return new PnrDetails(source);
                }

                @Override
                public PnrDetails[] newArray(int size) {
                    return new PnrDetails[size];
                }
            };
        }
    }
}
