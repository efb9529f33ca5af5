package com.renbefen.pegasus.models;

import unnamed.FieldKey;

public class PGSEasyPNR {

    @FieldKey("meta")
    public PGSMeta meta;

    @FieldKey("response")
    public Response response;


    public static class Response {

        /**
         * Keys are matched as written: this one is camelCase, while is_international below is
         * snake_case.
         */
        @FieldKey("easyPnrDetails")
        private PGSEasyPnrDetails easyPnrDetails;

        public PGSEasyPnrDetails getEasyPnrDetails() {
            return easyPnrDetails;
        }
    }

    /**
     * international stays false when no value is assigned.
     */
    public static class PGSEasyPnrDetails {

        @FieldKey("pnrSequence")
        private String pnrSequence;

        @FieldKey("is_international")
        private boolean international;

        public String getPnrSequence() {
            return pnrSequence;
        }

        public boolean isInternational() {
            return international;
        }
    }
}
