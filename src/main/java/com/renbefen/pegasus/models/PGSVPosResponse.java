package com.renbefen.pegasus.models;

/**
 * Description : Model for virtual POS payment response.
 */


public final class PGSVPosResponse {

    public PGSMeta     meta;
    public Response response;

    public static class Response {

        /**
         * Static nested Response holding only the payment result.
         */
        public PGSPaymentResult payment_result;
    }
}
