/*
 * One booking as shown to the user: its pnr, option flag, flights, passengers and unified legs,
 * each bound with a JsonField key. The class is Parcelable. The three lists travel through the
 * parcel as typed lists in a fixed order, so each element type needs its own CREATOR.
 * getLastArrivalPort treats the final entry in flightList as the trip's destination.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonField;

public class PGSReservation implements Parcelable {

    public static final Creator<PGSReservation> CREATOR = new Creator<PGSReservation>() {
        @Override
        public PGSReservation createFromParcel(Parcel source) {
            return new PGSReservation(source);
        }

        @Override
        public PGSReservation[] newArray(int size) {
            return new PGSReservation[size];
        }
    };

    /**
     * Pnr number of the pnr list.
     */
    @JsonField("pnr")
    private String pnr;
    /**
     * True if the pnr is option*
     */
    @JsonField("is_option")
    private boolean option;
    @JsonField("flight_list")
    private List<PGSReservationFlight> flightList;

    @JsonField("passenger_list")
    private List<PGSReservationPassengerInfo> passengerList;

    @JsonField("unified_leg_list")
    private ArrayList<PGSLegInfo> unifiedLegList;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here (pnr, option byte, flights, passengers, legs) must match the Parcel
     * constructor. A null list is written as a marker and is read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pnr);
        dest.writeByte(this.option ? (byte) 1 : (byte) 0);
        dest.writeTypedList(flightList);
        dest.writeTypedList(passengerList);
        dest.writeTypedList(unifiedLegList);
    }

    public PGSReservation() {
    }

    protected PGSReservation(Parcel in) {
        this.pnr = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever emits 1 or 0.
        this.option = in.readByte() != 0;
        flightList = in.createTypedArrayList(PGSReservationFlight.CREATOR);
        passengerList = in.createTypedArrayList(PGSReservationPassengerInfo.CREATOR);
        unifiedLegList = in.createTypedArrayList(PGSLegInfo.CREATOR);
    }

    public String getPnr() {
        return pnr;
    }

    public boolean isOption() {
        return option;
    }

    public List<PGSReservationFlight> getFlightList() {
        return flightList;
    }

    public List<PGSReservationPassengerInfo> getPassengerList() {
        return passengerList;
    }

    public ArrayList<PGSLegInfo> getUnifiedLegList() {
        return unifiedLegList;
    }

    /**
     * Returns the arrival port of the pnr object.
     *
     * @return Last arrival port of the list.
     */
    public PGPort getLastArrivalPort() {
        // Needs flightList to be non-null and non-empty. With flights A to B and B to C, it
        // returns C, the arrival port of the last entry.
        return flightList.get(flightList.size() - 1).getArrivalPort();
    }
}
