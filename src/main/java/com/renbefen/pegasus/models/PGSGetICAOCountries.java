/*
 * Response holding meta plus a countries list, typed as ArrayList of PGSCountry.
 */
package com.renbefen.pegasus.models;

import java.util.ArrayList;

public class PGSGetICAOCountries {

    public PGSMeta meta;
    public Response response;

    public static class Response {

        public ArrayList<PGSCountry> countries;

    }
}
