/*
 * Holds one flight leg (ports, cities, date and time strings, flight number, reservation class,
 * flags and leg identifiers) and lets it move between Android components as a Parcelable. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them, and CREATOR
 * hands that constructor to the framework, so the two methods together form one wire format.
 * Getters and setters give plain field access with no checks, and nothing is validated or
 * defaulted, so any string or nested object may be null.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ov;

public final class PGSLegInfo implements Parcelable {
    @ov(a = "segment_sequence")
    private String segmentSequence;
    @ov(a = "departure_port")
    private PGPort departurePort;
    @ov(a = "arrival_port")
    private PGPort arrivalPort;
    @ov(a = "departure_city")
    private PGSCity departureCity;
    @ov(a = "arrival_city")
    private PGSCity arrivalCity;
    @ov(a = "departure_date")
    private String departureDate;
    @ov(a = "departure_time")
    private String departureTime;
    @ov(a = "arrival_date")
    private String arrivalDate;
    @ov(a = "arrival_time")
    private String arrivalTime;
    @ov(a = "flight_no")
    private String flightNo;
    @ov(a = "reservation_class")
    private String reservationClass;
    /**
     * These four flags, and masterLeg below, stay false when the no-argument constructor is used
     * and no setter is called.
     */
    @ov(a = "is_checkin_open")
    private boolean checkinOpen;
    @ov(a = "open_flight")
    private boolean openFlight;
    @ov(a = "allow_involuntary")
    private boolean allowInvoluntary;
    @ov(a = "is_beyond_fare")
    private boolean beyondFare;
    @ov(a = "pnr_leg_isn")
    private String pnrLegIsn;
    @ov(a = "pnr_leg_isn_master")
    private String pnrLegIsnMaster;
    @ov(a = "right_of_change_and_cancellation")
    private String rightOfChangeAndCancellation;
    @ov(a = "master_leg")
    private boolean masterLeg;
    @ov(a = "arrival_segment_sequence")
    private String arrivalSegmentSequence;

    /**
     * Leaves every reference field null and every flag false until setters fill them.
     */
    public PGSLegInfo() {
    }

    /**
     * Rebuilds a leg from a Parcel written by writeToParcel. A Parcel carries no field names, so
     * each read must match the write at the same position. If the order shifts, a value lands in
     * the wrong field, for example the departure date string in departureTime.
     */
    public PGSLegInfo(Parcel in) {
        segmentSequence = in.readString();
        // Nested ports and cities are read with the class loader of their own type so the
        // framework can find their CREATOR. A null written on the other side comes back as null.
        departurePort = in.readParcelable(PGPort.class.getClassLoader());
        arrivalPort = in.readParcelable(PGPort.class.getClassLoader());
        departureCity = in.readParcelable(PGSCity.class.getClassLoader());
        arrivalCity = in.readParcelable(PGSCity.class.getClassLoader());
        departureDate = in.readString();
        departureTime = in.readString();
        arrivalDate = in.readString();
        arrivalTime = in.readString();
        flightNo = in.readString();
        reservationClass = in.readString();
        // Each flag travels as one byte: 1 reads back as true and any other value as false,
        // matching the 1 or 0 that writeToParcel writes.
        checkinOpen = in.readByte() == 1;
        openFlight = in.readByte() == 1;
        allowInvoluntary = in.readByte() == 1;
        beyondFare = in.readByte() == 1;
        pnrLegIsn = in.readString();
        pnrLegIsnMaster = in.readString();
        rightOfChangeAndCancellation = in.readString();
        masterLeg = in.readByte() == 1;
        arrivalSegmentSequence = in.readString();
    }

    @Override
    public int describeContents() {
        // Nothing here holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. It runs one string, the four nested Parcelables, six
        // strings, four flag bytes, three strings, the masterLeg byte and a final string. A new
        // field has to be added at the same position in the Parcel constructor.
        dest.writeString(segmentSequence);
        // flags is passed on so nested objects are written in the same context as this one.
        dest.writeParcelable(departurePort, flags);
        dest.writeParcelable(arrivalPort, flags);
        dest.writeParcelable(departureCity, flags);
        dest.writeParcelable(arrivalCity, flags);
        dest.writeString(departureDate);
        dest.writeString(departureTime);
        dest.writeString(arrivalDate);
        dest.writeString(arrivalTime);
        dest.writeString(flightNo);
        dest.writeString(reservationClass);
        // true becomes byte 1 and false byte 0. For example, checkinOpen true writes 1, and the
        // constructor's == 1 test turns it back into true.
        dest.writeByte((byte) (checkinOpen ? 1 : 0));
        dest.writeByte((byte) (openFlight ? 1 : 0));
        dest.writeByte((byte) (allowInvoluntary ? 1 : 0));
        dest.writeByte((byte) (beyondFare ? 1 : 0));
        dest.writeString(pnrLegIsn);
        dest.writeString(pnrLegIsnMaster);
        dest.writeString(rightOfChangeAndCancellation);
        dest.writeByte((byte) (masterLeg ? 1 : 0));
        dest.writeString(arrivalSegmentSequence);
    }

    /**
     * The framework looks this field up by the name CREATOR through reflection, which is why it
     * must stay public static final even though no code here reads it.
     */
    @SuppressWarnings("unused")
    public static final Creator<PGSLegInfo> CREATOR = new Creator<PGSLegInfo>() {
        @Override
        public PGSLegInfo createFromParcel(Parcel in) {
            return new PGSLegInfo(in);
        }

        @Override
        public PGSLegInfo[] newArray(int size) {
            return new PGSLegInfo[size];
        }
    };

    public String getSegmentSequence() {
        return segmentSequence;
    }

    public PGPort getDeparturePort() {
        return departurePort;
    }

    public PGPort getArrivalPort() {
        return arrivalPort;
    }

    public PGSCity getDepartureCity() {
        return departureCity;
    }

    public PGSCity getArrivalCity() {
        return arrivalCity;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getReservationClass() {
        return reservationClass;
    }

    public boolean isCheckinOpen() {
        return checkinOpen;
    }

    public boolean isOpenFlight() {
        return openFlight;
    }

    public boolean isAllowInvoluntary() {
        return allowInvoluntary;
    }

    public boolean isBeyondFare() {
        return beyondFare;
    }

    public String getPnrLegIsn() {
        return pnrLegIsn;
    }

    public String getPnrLegIsnMaster() {
        return pnrLegIsnMaster;
    }

    public String getRightOfChangeAndCancellation() {
        return rightOfChangeAndCancellation;
    }

    public boolean isMasterLeg() {
        return masterLeg;
    }

    public String getArrivalSegmentSequence() {
        return arrivalSegmentSequence;
    }

    /**
     * Setters store the given reference as is, with no null check or copy.
     */
    public void setSegmentSequence(String segmentSequence) {
        this.segmentSequence = segmentSequence;
    }

    public void setDeparturePort(PGPort departurePort) {
        this.departurePort = departurePort;
    }

    public void setArrivalPort(PGPort arrivalPort) {
        this.arrivalPort = arrivalPort;
    }

    public void setDepartureCity(PGSCity departureCity) {
        this.departureCity = departureCity;
    }

    public void setArrivalCity(PGSCity arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public void setReservationClass(String reservationClass) {
        this.reservationClass = reservationClass;
    }

    public void setAllowInvoluntary(boolean allowInvoluntary) {
        this.allowInvoluntary = allowInvoluntary;
    }

    public void setCheckinOpen(boolean checkinOpen) {
        this.checkinOpen = checkinOpen;
    }

    public void setBeyondFare(boolean beyondFare) {
        this.beyondFare = beyondFare;
    }

    public void setPnrLegIsn(String pnrLegIsn) {
        this.pnrLegIsn = pnrLegIsn;
    }

    public void setPnrLegIsnMaster(String pnrLegIsnMaster) {
        this.pnrLegIsnMaster = pnrLegIsnMaster;
    }

    public void setRightOfChangeAndCancellation(String rightOfChangeAndCancellation) {
        this.rightOfChangeAndCancellation = rightOfChangeAndCancellation;
    }

    public void setMasterLeg(boolean masterLeg) {
        this.masterLeg = masterLeg;
    }

    public void setArrivalSegmentSequence(String arrivalSegmentSequence) {
        this.arrivalSegmentSequence = arrivalSegmentSequence;
    }
}
