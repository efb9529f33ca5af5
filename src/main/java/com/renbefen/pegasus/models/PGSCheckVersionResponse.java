/*
 * Holds a meta block and a nested response whose only field holds update details.
 */
package com.renbefen.pegasus.models;

public class PGSCheckVersionResponse {

    public Response response;

    public PGSMeta meta;

    public static class Response {

        public PGSUpdateDetails update_details;
    }
}
