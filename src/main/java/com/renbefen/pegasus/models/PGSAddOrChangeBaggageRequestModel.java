/*
 * Request body for adding or changing baggage on a booking segment: booking reference, sequence
 * numbers, currency and one weight entry per passenger, each bound to a snake_case JSON key.
 */
package com.renbefen.pegasus.models;

import java.util.List;

import unnamed.JsonKey;

public class PGSAddOrChangeBaggageRequestModel {

    @JsonKey(name = "pnr")
    public String pnr;

    @JsonKey(name = "pnr_sequence")
    public String pnrSequence;

    @JsonKey(name = "segment_sequence")
    public String segmentSequence;

    @JsonKey(name = "currency")
    public String currency;

    @JsonKey(name = "baggage_list")
    public List<BaggageInfo> baggageInfoList;

    public static class BaggageInfo {

        @JsonKey(name = "passenger_sequence")
        public String passengerSequence;

        @JsonKey(name = "weight")
        public String weight;
    }
}
