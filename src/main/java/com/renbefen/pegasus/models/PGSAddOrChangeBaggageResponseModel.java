/*
 * Response to a baggage add or change, holding the resulting selections next to the shared meta
 * block.
 */
package com.renbefen.pegasus.models;

import java.util.List;

import unnamed.JsonKey;

public class PGSAddOrChangeBaggageResponseModel {

    @JsonKey(name = "response")
    public Response response;

    @JsonKey(name = "meta")
    public PGSMeta meta;

    public static class Response {

        @JsonKey(name = "baggage_selection_list")
        public List<BaggageInfo> baggageInfoList;
    }

    /**
     * Unlike the request entry, each returned selection also carries its own segment sequence, so
     * entries can be matched to a segment.
     */
    public static class BaggageInfo {

        @JsonKey(name = "passenger_sequence")
        public String passengerSequence;

        @JsonKey(name = "weight")
        public String weight;

        @JsonKey(name = "segment_sequence")
        public String segmentSequence;
    }
}
