/*
 * Wraps a has_next_flight code and a next-flight date string, and reads the code through three
 * tests: "T" for isNextFlightAvailable, "F" for isNextFlightUnknown and the empty string for
 * hasFlightOnSelectedDate. Both fields are parcelled as two strings in the order the Parcel
 * constructor reads them back.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PGSNextFlight implements Parcelable {
    private static final String MAPPING_TRUE = "T";
    private static final String MAPPING_FALSE = "F";

    public String has_next_flight;
    public String next_flight_date;

    /**
     * Calling equals on the constant makes this return false, rather than throw, when
     * has_next_flight is null.
     */
    public boolean isNextFlightAvailable() {
        return MAPPING_TRUE.equals(has_next_flight);
    }

    public boolean isNextFlightUnknown() {
        return MAPPING_FALSE.equals(has_next_flight);
    }

    public boolean hasFlightOnSelectedDate() {
        return has_next_flight.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.has_next_flight);
        dest.writeString(this.next_flight_date);
    }

    /**
     * Reads has_next_flight before next_flight_date, the order writeToParcel uses.
     */
    PGSNextFlight(Parcel in) {
        this.has_next_flight = in.readString();
        this.next_flight_date = in.readString();
    }

    public static final Parcelable.Creator<PGSNextFlight> CREATOR = new Parcelable.Creator<PGSNextFlight>() {
        @Override
        public PGSNextFlight createFromParcel(Parcel source) {
            return new PGSNextFlight(source);
        }

        @Override
        public PGSNextFlight[] newArray(int size) {
            return new PGSNextFlight[size];
        }
    };
}
