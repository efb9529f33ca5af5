/*
 * Request body asking for payment types by pnr_sequence and currency; the no-argument constructor
 * leaves both fields null.
 */
package com.renbefen.pegasus.models;

public final class PGSPaymentTypesRequestModel {
    public String pnr_sequence;
    public String currency;

    public PGSPaymentTypesRequestModel() {
    }

    public PGSPaymentTypesRequestModel(String pnr_sequence, String currency) {
        this.pnr_sequence = pnr_sequence;
        this.currency = currency;
    }

}
