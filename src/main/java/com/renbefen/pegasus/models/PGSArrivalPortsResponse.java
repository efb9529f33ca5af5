/*
 * Response wrapper whose payload holds one PGSRoute, next to the shared meta block.
 */
package com.renbefen.pegasus.models;

public class PGSArrivalPortsResponse {

    public Response response;

    public PGSMeta meta;

    public static class Response {

        public PGSRoute route;
    }
}
