/*
 * Describes one flight offered for check-in, read from JSON through @JsonName keys and carried
 * between Android components as a Parcelable. Read and write keep one fixed order: nine strings,
 * two flag bytes, the visa-free country list, an int for the nullable APIS flag, then the
 * passenger list and the document type list. Lists that come back empty after unparceling are
 * stored as null, so callers of the getters must handle null rather than an empty list.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonName;

public class PGSCheckInFlightInfo implements Parcelable {

    @JsonName(value = "flight_no")
    private String flightNo;

    @JsonName(value = "departure_date")
    private String departureDate;

    @JsonName(value = "departure_time")
    private String departureTime;

    @JsonName(value = "departure_city")
    private String departureCity;

    @JsonName(value = "arrival_city")
    private String arrivalCity;

    @JsonName(value = "pnr_sequence")
    private String pnrSequence;

    @JsonName(value = "segment_sequence")
    private String segmentSequence;

    @JsonName(value = "leg_sequence")
    private String legSequence;

    @JsonName(value = "coupon_sequence")
    private String couponSequence;

    @JsonName(value = "is_domestic")
    private boolean domestic;

    @JsonName(value = "is_fake_domestic")
    private boolean fakeDomestic;

    @JsonName(value = "passenger_list")
    private ArrayList<PGSCheckInSearchPassenger> passengerList;

    @JsonName(value = "visa_free_country_list")
    private List<String> visaFreeCountryList;

    /**
     * A boxed Boolean, so that an unknown APIS state, held as null, stays distinct from false.
     */
    @JsonName(value = "is_apis_flight")
    private Boolean isApisFlight;

    @JsonName(value = "apis_document_type_list")
    private List<PGSDocumentType> apisDocumentTypeList;

    public PGSCheckInFlightInfo(Parcel in) {
        this.flightNo = in.readString();
        this.departureDate = in.readString();
        this.departureTime = in.readString();
        this.departureCity = in.readString();
        this.arrivalCity = in.readString();
        this.pnrSequence = in.readString();
        this.segmentSequence = in.readString();
        this.legSequence = in.readString();
        this.couponSequence = in.readString();
        this.domestic = in.readByte() != 0;
        this.fakeDomestic = in.readByte() != 0;

        // readStringList fills an existing list, so a fresh one is made first. A list written as
        // null reads as zero items, so both a null list and an empty list end up as null here.
        visaFreeCountryList = new ArrayList<String>();
        in.readStringList(visaFreeCountryList);
        if (visaFreeCountryList.isEmpty())
            visaFreeCountryList = null;

        // Tri-state decode: -1 gives null, 0 gives false, and any other value gives true. This is
        // the inverse of the encoding in writeToParcel.
        int k = in.readInt();
        if (k == -1)
            isApisFlight = null;
        else if (k == 0)
            isApisFlight = false;
        else
            isApisFlight = true;

        passengerList = new ArrayList<PGSCheckInSearchPassenger>();
        // readTypedList builds each element with PGSCheckInSearchPassenger.CREATOR, so that
        // class's own parcel layout must stay compatible with this stream.
        in.readTypedList(passengerList, PGSCheckInSearchPassenger.CREATOR);

        // An empty passenger list becomes null, the same treatment as the other lists.
        if (passengerList.isEmpty())
            passengerList = null;

        apisDocumentTypeList = new ArrayList<PGSDocumentType>();
        // Document types are read last because writeToParcel writes them last.
        in.readTypedList(apisDocumentTypeList, PGSDocumentType.CREATOR);

        if (apisDocumentTypeList.isEmpty())
            apisDocumentTypeList = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.flightNo);
        dest.writeString(this.departureDate);
        dest.writeString(this.departureTime);
        dest.writeString(this.departureCity);
        dest.writeString(this.arrivalCity);
        dest.writeString(this.pnrSequence);
        dest.writeString(this.segmentSequence);
        dest.writeString(this.legSequence);
        dest.writeString(this.couponSequence);
        dest.writeByte(domestic ? (byte) 1 : 0);
        dest.writeByte(fakeDomestic ? (byte) 1 : 0);
        // A null visa-free list is written as a null marker and read back as an empty list, which
        // the constructor then turns into null.
        dest.writeStringList(visaFreeCountryList);
        // Encodes the nullable flag as an int: null becomes -1, false becomes 0 and true becomes
        // 1. A single boolean byte could not carry the null case.
        int k = isApisFlight != null ? (isApisFlight ? 1 : 0) : -1;
        dest.writeInt(k);
        // Passengers are written before document types, matching the read order. Swapping the
        // order on one side alone would misread both lists.
        dest.writeTypedList(passengerList);
        dest.writeTypedList(apisDocumentTypeList);
    }

    public static final Parcelable.Creator<PGSCheckInFlightInfo> CREATOR = new Parcelable.Creator<PGSCheckInFlightInfo>() {
        public PGSCheckInFlightInfo createFromParcel(Parcel source) {
            return new PGSCheckInFlightInfo(source);
        }

        public PGSCheckInFlightInfo[] newArray(int size) {
            return new PGSCheckInFlightInfo[size];
        }
    };

    public String getFlightNo() {
        return flightNo;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public String getPnrSequence() {
        return pnrSequence;
    }

    public String getSegmentSequence() {
        return segmentSequence;
    }

    public String getLegSequence() {
        return legSequence;
    }

    public String getCouponSequence() {
        return couponSequence;
    }

    /**
     * May return null when the APIS state was unknown, so unboxing the result directly can throw
     * NullPointerException.
     */
    public Boolean getApisFlight() {
        return isApisFlight;
    }

    /**
     * Returns the stored list itself. After unparceling it is null rather than empty when no
     * passengers were written.
     */
    public ArrayList<PGSCheckInSearchPassenger> getPassengerList() {
        return passengerList;
    }

    public List<PGSDocumentType> getApisDocumentTypeList() {
        return apisDocumentTypeList;
    }

    /**
     * Null when no visa-free countries came through the parcel.
     */
    public List<String> getVisaFreeCountryList() {
        return visaFreeCountryList;
    }

    public boolean isDomestic() {
        return domestic;
    }

    public boolean isFakeDomestic() {
        return fakeDomestic;
    }
}
