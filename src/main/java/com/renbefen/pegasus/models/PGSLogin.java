/*
 * Pairs a PGSMeta with a Response whose only content is a PGSProfile.
 */
package com.renbefen.pegasus.models;

public class PGSLogin {

    public PGSMeta meta;
    public Response response;

    public static class Response {
        public PGSProfile profile;
    }
}
