/*
 * Wraps a reply of meta plus a response whose password_info holds a single paRes string.
 */
package com.renbefen.pegasus.models;

public final class PGSPaymentResultResponse {

    public PGSMeta meta;
    public Response response;

    public static class Response {
        public  PasswordInfo password_info;

        public static class PasswordInfo {
            public String paRes;
        }
    }
}
