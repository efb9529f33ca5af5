/*
 * Wraps a flight information response of meta plus a PGSFlightInfo list. isEmpty treats a null
 * list and an empty list alike.
 */
package com.renbefen.pegasus.models;

import java.util.List;

public final class PGSFlightInformation
{

    public PGSMeta meta;
    public Response response;

    public boolean isEmpty() {
        // response itself must be non-null; only the list inside it may be missing.
        return response.flight_info_list == null || response.flight_info_list.isEmpty();
    }

    public static class Response {
        public List<PGSFlightInfo> flight_info_list;
    }

}
