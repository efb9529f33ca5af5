/*
 * Wraps the payment start reply: meta plus redirect_info, whose acsUrl and paReq come back as
 * plain strings.
 */
package com.renbefen.pegasus.models;

public final class PGSPaymentInitResponse {
    public PGSMeta meta;
    public Response response;


    public static class Response {
        public RedirectionInfo redirect_info;


        public static class RedirectionInfo {
            public String acsUrl;
            public String paReq;
        }
    }
}
