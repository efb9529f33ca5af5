/*
 * Read-only holder pairing a PGSMeta with a nested Response that holds one PGSOptionalAmount, both
 * exposed through getters; no constructor or setter in this class assigns any of these fields, so
 * they stay null unless filled from outside it.
 */
package com.renbefen.pegasus.models.optionalsell;

import com.renbefen.pegasus.models.PGSMeta;

import unnamed.ov;

public class PGSOptionCalculateResponseModel {

    @ov(a = "meta")
    private PGSMeta meta;

    @ov(a = "response")
    private Response response;

    public PGSMeta getMeta() {
        return meta;
    }

    public Response getResponse() {
        return response;
    }

    public static class Response {

        @ov(a = "payment_amount_list")
        private PGSOptionalAmount optionalAmount;

        public PGSOptionalAmount getOptionalAmount() {
            return optionalAmount;
        }
    }
}
