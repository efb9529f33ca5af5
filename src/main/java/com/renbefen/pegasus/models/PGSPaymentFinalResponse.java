/*
 * Wraps the final payment reply: meta plus a PGSPaymentResult under response.
 */
package com.renbefen.pegasus.models;

public final class PGSPaymentFinalResponse {
    public PGSMeta meta;
    public Response response;


    public static class Response {
        public PGSPaymentResult payment_result;
    }
}
