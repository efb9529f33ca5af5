/*
 * Sign-up response: the meta block plus the new member's ffid and welcome message, nested under
 * response.registration.
 */
package com.renbefen.pegasus.models;

public class PGSRegistration {

    public PGSMeta meta;

    public Response response;

    public static class Response {

        public Registration registration;

        public class Registration {
            public String ffid;
            public String welcome_message;
        }

    }

}
