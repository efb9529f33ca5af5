/*
 * Wraps a check-in result in a response object, next to the shared meta data of the reply.
 */
package com.renbefen.pegasus.models;

public class PGSAutomaticCheckInResponseModel {

    public PGSMeta meta;
    public Response response;

    public static class Response {
        public PGSCheckInResponseModel checkin_result;
    }
}
