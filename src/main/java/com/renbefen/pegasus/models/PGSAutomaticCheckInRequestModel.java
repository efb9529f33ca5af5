/*
 * Request for automatic check-in on one leg of a booking segment, listing the passengers to check
 * in, with field names in snake_case.
 */
package com.renbefen.pegasus.models;

import java.util.List;

public class PGSAutomaticCheckInRequestModel {

    public String pnr;

    public String segment_sequence;

    public String leg_sequence;

    public List<PGSPassengerForCheckInRequestModel> passenger_list;
}
