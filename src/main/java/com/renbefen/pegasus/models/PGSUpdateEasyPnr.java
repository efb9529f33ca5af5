/*
 * Response model pairing meta with a response that holds a single PNR number string.
 */
package com.renbefen.pegasus.models;

public class PGSUpdateEasyPnr {

    public Response response;
    public PGSMeta  meta;

    public static class Response {

        public String pnrNo;
    }
}
