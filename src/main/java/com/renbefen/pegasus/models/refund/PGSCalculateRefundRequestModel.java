/*
 * Request body of four strings: sequence, currency, cancel type and pnrLegIsn. Each is sent under
 * its annotated JSON key and set only by the constructor.
 */
package com.renbefen.pegasus.models.refund;

import unnamed.JsonField;

public final class PGSCalculateRefundRequestModel {

    @JsonField(value = "pnr_sequence")
    private String pnrSequence;

    @JsonField(value = "currency")
    private String currency;

    @JsonField(value = "cancel_type")
    private String cancelType;

    @JsonField(value = "pnr_leg_isn")
    private String pnrLegIsn;

    /**
     * Arguments are not checked, so nulls are stored as given and reach the serializer unchanged.
     */
    public PGSCalculateRefundRequestModel(String pnrSequence, String currency, String cancelType, String pnrLegIsn) {
        this.pnrSequence = pnrSequence;
        this.currency = currency;
        this.cancelType = cancelType;
        this.pnrLegIsn = pnrLegIsn;
    }
}
