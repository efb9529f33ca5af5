/*
 * Request body with the same three string fields as the refund-all calculation request, each
 * serialized under its annotated JSON key and set only here.
 */
package com.renbefen.pegasus.models.refund;

import unnamed.JsonField;

public final class PGSRefundAllRequestModel {

    @JsonField(value = "pnr_sequence")
    private String pnrSequence;

    @JsonField(value = "currency")
    private String currency;

    @JsonField(value = "cancel_type")
    private String cancelType;

    public PGSRefundAllRequestModel(String pnrSequence, String currency, String cancelType) {
        this.pnrSequence = pnrSequence;
        this.currency = currency;
        this.cancelType = cancelType;
    }
}
