/*
 * Reply holding a PGSMeta and a Response body that has no fields.
 */
package com.renbefen.pegasus.models;

public class PGSSendBarcodeForCheckInResponseModel {
    public PGSMeta meta;
    public Response response;

    public static class Response {
        // class includes nothing
    }
}
