/*
 * Carries a currency, pnr sequence and rule sequence as final strings set once in the constructor;
 * no getters exist.
 */
package com.renbefen.pegasus.models.optionalsell;

import unnamed.ov;

public class PGSOptionCalculateRequestModel {
    @ov(a = "currency")
    private final String currency;
    @ov(a = "pnr_sequence")
    private final String pnrSequence;
    @ov(a = "rule_sequence")
    private final String ruleSequence;

    /**
     * Takes currency first, unlike PGSOptionAvailabilityRequestModel, which takes the pnr sequence
     * first, so check argument order when calling.
     */
    public PGSOptionCalculateRequestModel(String currency, String pnrSequence, String ruleSequence) {
        this.currency = currency;
        this.pnrSequence = pnrSequence;
        this.ruleSequence = ruleSequence;
    }
}
