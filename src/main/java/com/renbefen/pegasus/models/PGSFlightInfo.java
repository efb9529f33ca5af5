/*
 * Holds the status details of one flight, such as scheduled, actual and estimated times,
 * terminals, gate and port, all as unparsed strings. JsonName annotations tie each private field
 * to its snake_case key, and the fields are exposed only through getters. The class is Parcelable
 * so it can pass between Android components. The Parcel constructor and writeToParcel must handle
 * the same seventeen fields in the same order.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonName;

public final class PGSFlightInfo implements Parcelable {

    /**
     * JsonName gives the JSON key for each field, so renaming the Java field leaves the key
     * unchanged, but editing the name string changes which key is matched.
     */
    @JsonName(name = "flight_no")
    private String flightNo;

    @JsonName(name = "aircraft_type")
    private String aircraftType;

    /**
     * Times and dates are kept as the received strings; this class does no parsing or validation.
     */
    @JsonName(name = "scheduled_departure_time")
    private String scheduledDepartureTime;

    @JsonName(name = "scheduled_arrival_time")
    private String scheduledArrivalTime;

    @JsonName(name = "scheduled_departure_date")
    private String scheduledDepartureDate;

    @JsonName(name = "actual_departure_time")
    private String actualDepartureTime;

    @JsonName(name = "actual_arrival_time")
    private String actualArrivalTime;

    @JsonName(name = "estimated_arrival_time")
    private String estimatedArrivalTime;

    @JsonName(name = "estimated_departure_time")
    private String estimatedDepartureTime;

    @JsonName(name = "status")
    private String status;

    @JsonName(name = "city")
    private String city;

    @JsonName(name = "baggage_band")
    private String baggageBand;

    @JsonName(name = "departure_terminal")
    private String departureTerminal;

    @JsonName(name = "arrival_terminal")
    private String arrivalTerminal;

    @JsonName(name = "gate")
    private String gate;

    @JsonName(name = "port_code")
    private String portCode;

    @JsonName(name = "port_name")
    private String portName;

    public String getActualDepartureTime() {
        return actualDepartureTime;
    }


    // region Implemented Methods
    protected PGSFlightInfo(Parcel in) {
        // Strings are read in exactly the order writeToParcel writes them. Parcel carries no field
        // names, so adding, removing or reordering a field in one method but not the other shifts
        // every later value.
        flightNo = in.readString();
        aircraftType = in.readString();
        scheduledDepartureTime = in.readString();
        scheduledArrivalTime = in.readString();
        scheduledDepartureDate = in.readString();
        actualDepartureTime = in.readString();
        actualArrivalTime = in.readString();
        estimatedArrivalTime = in.readString();
        estimatedDepartureTime = in.readString();
        status = in.readString();
        city = in.readString();
        baggageBand = in.readString();
        departureTerminal = in.readString();
        arrivalTerminal = in.readString();
        gate = in.readString();
        portCode = in.readString();
        portName = in.readString();
    }

    /**
     * Lets Parcel create instances through the constructor, which is not public.
     */
    public static final Creator<PGSFlightInfo> CREATOR = new Creator<PGSFlightInfo>() {
        @Override
        public PGSFlightInfo createFromParcel(Parcel in) {
            return new PGSFlightInfo(in);
        }

        @Override
        public PGSFlightInfo[] newArray(int size) {
            return new PGSFlightInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order matches the Parcel constructor, and writeString with readString carries null
        // values through as null.
        dest.writeString(flightNo);
        dest.writeString(aircraftType);
        dest.writeString(scheduledDepartureTime);
        dest.writeString(scheduledArrivalTime);
        dest.writeString(scheduledDepartureDate);
        dest.writeString(actualDepartureTime);
        dest.writeString(actualArrivalTime);
        dest.writeString(estimatedArrivalTime);
        dest.writeString(estimatedDepartureTime);
        dest.writeString(status);
        dest.writeString(city);
        dest.writeString(baggageBand);
        dest.writeString(departureTerminal);
        dest.writeString(arrivalTerminal);
        dest.writeString(gate);
        dest.writeString(portCode);
        dest.writeString(portName);
    }
    // endregion Implemented Methods

    // region getters
    public String getFlightNo() {
        return flightNo;
    }

    public String getAircraftType() {
        return aircraftType;
    }

    public String getScheduledDepartureTime() {
        return scheduledDepartureTime;
    }

    public String getScheduledArrivalTime() {
        return scheduledArrivalTime;
    }

    public String getScheduledDepartureDate() {
        return scheduledDepartureDate;
    }

    public String getActualArrivalTime() {
        return actualArrivalTime;
    }

    public String getEstimatedArrivalTime() {
        return estimatedArrivalTime;
    }

    public String getEstimatedDepartureTime() {
        return estimatedDepartureTime;
    }

    public String getStatus() {
        return status;
    }

    public String getCity() {
        return city;
    }

    public String getBaggageBand() {
        return baggageBand;
    }

    public String getDepartureTerminal() {
        return departureTerminal;
    }

    public String getArrivalTerminal() {
        return arrivalTerminal;
    }

    public String getGate() {
        return gate;
    }

    public String getPortCode() {
        return portCode;
    }

    public String getPortName() {
        return portName;
    }
    // endregion getters

}
