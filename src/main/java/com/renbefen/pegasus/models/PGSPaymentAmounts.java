/*
 * Wraps the payment amounts reply: meta plus one PGSPaymentAmountModel under response.
 */
package com.renbefen.pegasus.models;

public class PGSPaymentAmounts {
    public Response response;
    public PGSMeta meta;

    public class Response {
        public PGSPaymentAmountModel payment_amount_list;
    }
}
