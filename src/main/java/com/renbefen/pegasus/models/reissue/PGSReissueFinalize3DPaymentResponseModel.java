/*
 * Response to the finalize payment call: shared meta plus a body holding a PGSPaymentResult and
 * the pnr string.
 */
package com.renbefen.pegasus.models.reissue;

import com.renbefen.pegasus.models.PGSMeta;
import com.renbefen.pegasus.models.PGSPaymentResult;

import unnamed.JsonField;

public final class PGSReissueFinalize3DPaymentResponseModel {

    @JsonField(value = "meta")
    public PGSMeta meta;

    @JsonField(value = "response")
    public Response response;

    /**
     * Non-static inner class, so each Response instance is tied to an enclosing model instance.
     */
    public class Response {

        @JsonField(value = "payment_result")
        private PGSPaymentResult paymentResult;

        @JsonField(value = "pnr")
        private String pnr;

        public PGSPaymentResult getPaymentResult() {
            return paymentResult;
        }

        public String getPnr() {
            return pnr;
        }
    }
}
