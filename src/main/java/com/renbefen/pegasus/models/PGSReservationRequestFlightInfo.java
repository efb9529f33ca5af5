/*
 * Per-segment fare choice sent in a booking request, with flags for add-on and departure flight.
 */
package com.renbefen.pegasus.models;

public class PGSReservationRequestFlightInfo {

    public String segment_sequence;

    public String reservation_class;

    public String fare_basis_code;

    public String tariff_fare_sequence;

    public boolean is_add_on;

    public boolean is_dep_flt;
}
