/*
 * Wraps a meta block and a response whose details carry a pnrSequence string and an international
 * flag. The nested fields are private, each tagged with a JsonName key, and reached through
 * getters.
 */
package com.renbefen.pegasus.models;

import unnamed.JsonName;

public class PGSEasyPNR {

    @JsonName("meta")
    public PGSMeta meta;

    @JsonName("response")
    public Response response;


    public static class Response {

        @JsonName("easyPnrDetails")
        private PGSEasyPnrDetails easyPnrDetails;

        public PGSEasyPnrDetails getEasyPnrDetails() {
            return easyPnrDetails;
        }
    }

    public static class PGSEasyPnrDetails {

        @JsonName("pnrSequence")
        private String pnrSequence;

        @JsonName("is_international")
        private boolean international;

        public String getPnrSequence() {
            return pnrSequence;
        }

        public boolean isInternational() {
            return international;
        }
    }
}
