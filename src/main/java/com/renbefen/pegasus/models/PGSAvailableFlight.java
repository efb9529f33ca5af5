/*
 * Holds one available flight's cities, ports, flight number, departure and arrival dates, and
 * aircraft type in private fields.
 */
package com.renbefen.pegasus.models;

public final class PGSAvailableFlight {
    private PGSCity cityDeparture;
    private PGSCity cityArrival;
    private PGSPort portDeparture;
    private PGSPort portArrival;
    private String flightNo;
    private String dateDeparture;
    private String dateArrival;
    private String aircraftType;
}
