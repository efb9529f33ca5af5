/*
 * One flight within a booking: its date, number, time, booking reference, departure and arrival
 * ports, and an open-flight flag, each tied to a JSON key with JsonField. It is Parcelable, so
 * PGSReservation can write it in its typed flight list. The ports are nested with writeParcelable,
 * so PGPort must itself be Parcelable.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonField;

public class PGSReservationFlight implements Parcelable {
    public static final Parcelable.Creator<PGSReservationFlight> CREATOR = new Parcelable.Creator<PGSReservationFlight>() {
        @Override
        public PGSReservationFlight createFromParcel(Parcel source) {
            return new PGSReservationFlight(source);
        }

        @Override
        public PGSReservationFlight[] newArray(int size) {
            return new PGSReservationFlight[size];
        }
    };
    @JsonField("departure_date")
    private String departureDate;
    @JsonField("flight_no")
    private String flightNo;
    @JsonField("departure_time")
    private String departureTime;
    @JsonField("pnr")
    private String pnr;
    @JsonField("departure_port")
    private PGPort departurePort;
    @JsonField("arrival_port")
    private PGPort arrivalPort;
    @JsonField("open_flight")
    private boolean openFlight;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.departureDate);
        dest.writeString(this.flightNo);
        dest.writeString(this.departureTime);
        dest.writeString(this.pnr);
        // The nested ports get flags 0, whatever flags this method received. writeParcelable also
        // records the class name, so readParcelable can find the matching creator.
        dest.writeParcelable(this.departurePort, 0);
        dest.writeParcelable(this.arrivalPort, 0);
        dest.writeByte((byte) (this.openFlight ? 1 : 0));
    }

    public PGSReservationFlight() {
    }

    /**
     * Reads in the same order writeToParcel writes. PGPort's class loader is supplied so the port
     * creator can be resolved when unparcelling.
     */
    PGSReservationFlight(Parcel in) {
        this.departureDate = in.readString();
        this.flightNo = in.readString();
        this.departureTime = in.readString();
        this.pnr = in.readString();
        this.departurePort = in.readParcelable(PGPort.class.getClassLoader());
        this.arrivalPort = in.readParcelable(PGPort.class.getClassLoader());
        // Only a byte of 1 gives true, which matches the 1 or 0 written.
        this.openFlight = in.readByte() == 1;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getPnr() {
        return pnr;
    }

    public PGPort getDeparturePort() {
        return departurePort;
    }

    public PGPort getArrivalPort() {
        return arrivalPort;
    }

    public boolean isOpenFlight() {
        return openFlight;
    }

}
