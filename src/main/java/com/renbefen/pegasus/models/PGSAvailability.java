/*
 * Holds a flight availability reply: meta data plus a response with the flights found and the
 * next-flight entries.
 */
package com.renbefen.pegasus.models;

import java.util.List;

public class PGSAvailability {

    public PGSMeta meta;
    public Response response;

    public static class Response {
        public FlightAvailability availability;
    }

    public static class FlightAvailability {
        public List<PGSFlight> flights;
        public List<PGSNextFlight> next_flight;
    }
}
