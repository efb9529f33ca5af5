/*
 * Request body that names a booking by pnr_sequence, plus a currency, a campaign code and its PIN
 * number.
 */
package com.renbefen.pegasus.models;

public class PGSPaymentAmountsRequestModel {
    public String pnr_sequence;
    public String currency;
    public String campaign_code;
    public String campaign_pin_number;
}
