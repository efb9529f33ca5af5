/*
 * Request body of three strings: sequence, currency and cancel type. Each is serialized under the
 * JSON key in its annotation, and all are set once in the constructor, with no getters or setters.
 */
package com.renbefen.pegasus.models.refund;

import unnamed.JsonField;

public final class PGSCalculateRefundAllRequestModel {

    @JsonField(value = "pnr_sequence")
    private String pnrSequence;

    @JsonField(value = "currency")
    private String currency;

    @JsonField(value = "cancel_type")
    private String cancelType;

    public PGSCalculateRefundAllRequestModel(String pnrSequence, String currency, String cancelType) {
        this.pnrSequence = pnrSequence;
        this.currency = currency;
        this.cancelType = cancelType;
    }
}
