/*
 * Builds a request body from a PGSTicketInfo: adult, child and infant counts plus a flight list
 * that FlightUtils assembles from the departure and return flights.
 */
package com.renbefen.pegasus.models;

import java.util.List;

import unnamed.FlightUtils;

public class PGSCreateEasyPnrRequestModel {
    public int adult;

    public int child;

    public int infant;

    public String login_key;

    public List<PGSReservationRequestFlightInfo> flight_info_list;

    /**
     * login_key is not set here and stays null until a caller assigns it.
     */
    public PGSCreateEasyPnrRequestModel(PGSTicketInfo ticketInfo) {
        adult = ticketInfo.getAdultCount();
        child = ticketInfo.getChildCount();
        infant = ticketInfo.getInfantCount();
        flight_info_list = FlightUtils.createFlightInfoList(ticketInfo.getDepartureFlight(),ticketInfo.getReturnFlight());
    }
}
