/*
 * Response holding meta plus a PGSCountry list under countries; the nested Response is static.
 */
package com.renbefen.pegasus.models;

import java.util.List;

public class PGSGetCountries
{

    public PGSMeta meta;
    public Response response;

    public static class Response {
        public List<PGSCountry> countries;
    }
}
