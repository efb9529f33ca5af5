/*
 * Request body for a free ticket: invoice and tax details, currency, company, the booking's pnr
 * and pnr sequence, and a campaign code with its pin.
 */
package com.renbefen.pegasus.models;

import unnamed.JsonName;

public class PGSFreeTicketRequestModel {

    /**
     * JsonName sets the snake_case key for each field. The fields are public and are set directly
     * by callers.
     */
    @JsonName(name = "invoice_address")
    public String invoiceAddress;

    @JsonName(name = "currency")
    public String currency;

    @JsonName(name = "tax_number")
    public String taxNumber;

    @JsonName(name = "tax_office")
    public String taxOffice;

    @JsonName(name = "company")
    public String company;

    @JsonName(name = "pnr")
    public String pnr;

    @JsonName(name = "pnr_sequence")
    public String pnrSequence;

    @JsonName(name = "campaign_code")
    public String campaignCode;

    @JsonName(name = "campaign_pin_number")
    public String campaignPinNumber;
}
