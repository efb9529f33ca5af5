/*
 * Response model whose response part wraps the user's reservations as an ArrayList of
 * PGSReservation.
 */
package com.renbefen.pegasus.models;

import java.util.ArrayList;

public class PGSUserReservation {

    public PGSMeta  meta;
    public Response response;

    public static class Response {

        public ArrayList<PGSReservation> reservation_list;
    }
}
