/*
 * Pairs a public PGSMeta with a nested Response holding one PGSOptionalPaymentResult, reached
 * through getPaymentResult; no code here assigns that field.
 */
package com.renbefen.pegasus.models.optionalsell;

import com.renbefen.pegasus.models.PGSMeta;

import unnamed.ov;

public class PGSOptionalTicketPaymentResponseModel {

    @ov(a = "meta")
    public PGSMeta meta;

    @ov(a = "response")
    public Response response;

    public static class Response {
        @ov(a = "payment_result")
        private PGSOptionalPaymentResult paymentResult;

        public PGSOptionalPaymentResult getPaymentResult() {
            return paymentResult;
        }
    }
}
