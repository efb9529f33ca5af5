/*
 * Carries a PNR plus the passenger's first name and surname as plain request fields.
 */
package com.renbefen.pegasus.models;

public class PGSAvailableFlightsForCheckInRequestModel {
    public String pnr;
    public String passenger_name;
    public String passenger_surname;

}
