/*
 * Wraps meta plus a response holding the list of PGSPaymentType entries.
 */
package com.renbefen.pegasus.models;

import java.util.List;

public final class PGSPaymentTypesResponse {
    public Response response;
    public PGSMeta meta;

    public static class Response {
        public List<PGSPaymentType> payment_type_list;
    }

}
