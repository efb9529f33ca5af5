/*
 * Shapes a booking details reply: meta plus pnr_details, which gathers the booking info together
 * with lists of legs, unified legs, passengers, seats, catering and baggage.
 */
package com.renbefen.pegasus.models;

import java.util.List;

public class PGSPnrDetails {
    public PGSMeta meta;
    public Response response;

    public static class Response {
        public PnrDetails pnr_details;
    }

    public static class PnrDetails {
        public PGSPnrInfo pnr_info;
        public List<PGSLegInfo> leg_list;
        public List<PGSLegInfo> unified_leg_list;
        public List<PGSPassengerInfo> passenger_list;
        public List<PGSSeatInfo> seat_list;

        public List<PGSCateringInfo> catering_list;
        public List<PGSBaggageInfo> baggage_list;
    }
}
