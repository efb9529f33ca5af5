/*
 * Groups a tckn, a passenger sequence string and a PGSApisInfo as public fields with no behavior.
 */
package com.renbefen.pegasus.models;

public class PGSPassengerForCheckInRequestModel {

    public String tckn;
    public String passenger_sequence;
    public PGSApisInfo apis_info;
}
