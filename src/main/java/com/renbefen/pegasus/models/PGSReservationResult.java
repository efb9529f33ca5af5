/*
 * Booking response: the meta block plus the pnr of the new booking.
 */
package com.renbefen.pegasus.models;

public class PGSReservationResult {

    public PGSMeta meta;

    public Response response;

    public static class Response {

        public String pnr;
    }
}
