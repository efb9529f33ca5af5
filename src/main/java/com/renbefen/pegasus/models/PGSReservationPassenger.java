/*
 * Passenger entry sent in a booking request; every field, including the sequence numbers, is a
 * string.
 */
package com.renbefen.pegasus.models;

public final class PGSReservationPassenger {

    public String seq;

    public String name;

    public String surname;

    public String gender;

    public String birthdate;

    public String ffid;

    public String parent_seq;

    public String tckn;
}
