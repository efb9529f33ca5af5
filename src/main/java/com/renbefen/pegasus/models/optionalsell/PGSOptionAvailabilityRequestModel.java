/*
 * Holds a pnr sequence and a currency as final strings, set once in the constructor and read back
 * through getters, so an instance cannot change after it is built.
 */
package com.renbefen.pegasus.models.optionalsell;

import unnamed.ov;

public class PGSOptionAvailabilityRequestModel {
    @ov(a = "pnr_sequence")
    private final String pnrSequence;
    @ov(a = "currency")
    private final String currency;

    public PGSOptionAvailabilityRequestModel(String pnrSequence, String currency) {
        this.pnrSequence = pnrSequence;
        this.currency = currency;
    }

    public String getPnrSequence() {
        return pnrSequence;
    }

    public String getCurrency() {
        return currency;
    }
}
