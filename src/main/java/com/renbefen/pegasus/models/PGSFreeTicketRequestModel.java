package com.renbefen.pegasus.models;

import unnamed.FieldName;

/**
 * Each public field is sent under the key in its FieldName annotation. pnrSequence is held as a
 * string, not a number.
 */
public class PGSFreeTicketRequestModel {

    @FieldName(name = "invoice_address")
    public String invoiceAddress;

    @FieldName(name = "currency")
    public String currency;

    @FieldName(name = "tax_number")
    public String taxNumber;

    @FieldName(name = "tax_office")
    public String taxOffice;

    @FieldName(name = "company")
    public String company;

    @FieldName(name = "pnr")
    public String pnr;

    @FieldName(name = "pnr_sequence")
    public String pnrSequence;

    @FieldName(name = "campaign_code")
    public String campaignCode;

    @FieldName(name = "campaign_pin_number")
    public String campaignPinNumber;
}
