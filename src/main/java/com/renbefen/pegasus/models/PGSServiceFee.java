/*
 * PGSMeta plus a response holding a fee amount and currency as strings; both nested classes are
 * non-static.
 */
package com.renbefen.pegasus.models;

public class PGSServiceFee {
    public PGSMeta meta;
    public Response response;

    public final class Response {
        public PGSServiceFeeDetail service_fee_details;

        public class PGSServiceFeeDetail {
            public String service_amount;
            public String service_currency;
        }
    }
}
