/*
 * Holds a meta block and a nested response carrying a list of PGSCurrency entries.
 */
package com.renbefen.pegasus.models;

import java.util.List;

public class PGSCurrencyResponse {

    public Response response;

    public PGSMeta meta;

    public static class Response {

        public List<PGSCurrency> currencies;
    }
}
