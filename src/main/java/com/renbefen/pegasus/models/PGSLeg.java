package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One leg of an available journey (PGSFlight.legs), with its fare when the leg is sold.
 */
public final class PGSLeg implements Parcelable {

    public String segment_sequence;
    public String flight_no;
    public PGSCity departure_city;
    public PGSCity arrival_city;
    public PGPort arrival_port;
    public String departure_date;
    public String departure_time;
    public String arrival_date;
    public String arrival_time;
    public String avail_flight_message;
    public PGSFare fare;

    public PGSLeg() {
    }

    PGSLeg(Parcel in) {
        segment_sequence = in.readString();
        flight_no = in.readString();
        departure_city = in.readParcelable(PGSCity.class.getClassLoader());
        arrival_city = in.readParcelable(PGSCity.class.getClassLoader());
        arrival_port = in.readParcelable(PGPort.class.getClassLoader());
        departure_date = in.readString();
        departure_time = in.readString();
        arrival_date = in.readString();
        arrival_time = in.readString();
        avail_flight_message = in.readString();
        fare = in.readParcelable(PGSFare.class.getClassLoader());
    }

    /**
     * The leg's own fare: the availability fare carries no service fee (that is asked for
     * separately), so this is its total fare, or 0 when the leg has no fare.
     */
    public double getTotalFareWithoutService() {
        return fare == null ? 0 : fare.total_fare;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(segment_sequence);
        dest.writeString(flight_no);
        dest.writeParcelable(departure_city, flags);
        dest.writeParcelable(arrival_city, flags);
        dest.writeParcelable(arrival_port, flags);
        dest.writeString(departure_date);
        dest.writeString(departure_time);
        dest.writeString(arrival_date);
        dest.writeString(arrival_time);
        dest.writeString(avail_flight_message);
        dest.writeParcelable(fare, flags);
    }

    public static final Creator<PGSLeg> CREATOR = new Creator<PGSLeg>() {
        @Override
        public PGSLeg createFromParcel(Parcel source) {
            return new PGSLeg(source);
        }

        @Override
        public PGSLeg[] newArray(int size) {
            return new PGSLeg[size];
        }
    };
}
