/*
 * Maps the per-passenger result of a check-in call, reading each field from the JSON key named in
 * its JsonKey annotation, which here matches the field name. Seat, dates and times arrive as plain
 * strings and are not parsed.
 */
package com.renbefen.pegasus.models;

import unnamed.JsonKey;

public final class PGSPassengerInfoForCheckInResponseModel {

    @JsonKey(value = "passenger_sequence")
    public String passenger_sequence;

    @JsonKey(value = "name")
    public String name;

    @JsonKey(value = "surname")
    public String surname;

    @JsonKey(value = "seat")
    public String seat;

    @JsonKey(value = "flight_number")
    public String flight_number;

    @JsonKey(value = "departure_date")
    public String departure_date;

    @JsonKey(value = "coupon_sequence")
    public String coupon_sequence;

    @JsonKey(value = "barcode_data")
    public String barcode_data;

    @JsonKey(value = "boarding_gate")
    public String boarding_gate;

    @JsonKey(value = "boarding_time")
    public String boarding_time;

    /**
     * The one boolean field; every other field is read as a string.
     */
    @JsonKey(value = "checkin_completed")
    public boolean checkin_completed;

    @JsonKey(value = "timatic_response")
    public String timatic_response;
}
