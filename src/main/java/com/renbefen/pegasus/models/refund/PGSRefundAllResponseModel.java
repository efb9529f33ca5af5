/*
 * Response holding shared meta plus a body whose only content is a success flag.
 */
package com.renbefen.pegasus.models.refund;

import com.renbefen.pegasus.models.PGSMeta;

import unnamed.JsonField;

public final class PGSRefundAllResponseModel {

    public PGSMeta meta;

    public Response response;

    public class Response {

        @JsonField(value = "success")
        private boolean success;

        /**
         * Returns false whenever the flag was never set, since a boolean field defaults to false.
         */
        public boolean isSuccess() {
            return success;
        }
    }
}
