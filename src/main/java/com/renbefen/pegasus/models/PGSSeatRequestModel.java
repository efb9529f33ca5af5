/*
 * Request payload holding a PNR sequence, a segment sequence and a currency. All three are set
 * through the constructor, and no getters expose them.
 */
package com.renbefen.pegasus.models;

import unnamed.JsonName;

public final class PGSSeatRequestModel {
    @JsonName(value = "pnr_sequence")
    private String pnrSequence;
    @JsonName(value = "segment_sequence")
    private String segmentSequence;
    @JsonName(value = "currency")
    private String currency;

    public PGSSeatRequestModel(String pnrSequence, String segmentSequence, String currency) {
        this.pnrSequence = pnrSequence;
        this.segmentSequence = segmentSequence;
        this.currency = currency;
    }
}
