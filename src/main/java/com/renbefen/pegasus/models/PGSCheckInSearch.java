/*
 * Maps a check-in search reply into meta data and a response that holds the list of flights found.
 */
package com.renbefen.pegasus.models;

import java.util.List;

public class PGSCheckInSearch {

    public PGSMeta meta;

    public Response response;

    public static class Response {
        public List<PGSCheckInFlightInfo> flight_list;
    }
}
