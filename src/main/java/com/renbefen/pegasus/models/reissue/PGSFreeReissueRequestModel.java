/*
 * Request body that combines the reissue fields with invoice details: sequence, currency, cancel
 * type, pnrLegIsn, pnrLegIsnAddOn and a flight list. The four billing values are flattened from a
 * PGSBillingInformation into top-level JSON fields rather than sent as a nested object. The class
 * is not final, unlike the other request models here.
 */
package com.renbefen.pegasus.models.reissue;

import com.renbefen.pegasus.models.PGSBillingInformation;

import java.util.List;

import unnamed.JsonField;

public class PGSFreeReissueRequestModel {

    @JsonField(value = "pnr_sequence")
    private String pnrSequence;

    @JsonField(value = "currency")
    private String currency;

    @JsonField(value = "cancel_type")
    private String cancelType;

    @JsonField(value = "pnr_leg_isn")
    private String pnrLegIsn;

    @JsonField(value = "pnr_leg_isn_add_on")
    private String pnrLegIsnAddOn;

    @JsonField(value = "flight_info_list")
    private List<PGSReissueFlightInfo> flightInfoList;

    /**
     * The four billing fields below are set only from the billingInformation argument.
     */
    @JsonField(value = "company")
    private String company;

    @JsonField(value = "invoice_address")
    private String invoiceAddress;

    @JsonField(value = "tax_number")
    private String taxNumber;

    @JsonField(value = "tax_office")
    private String taxOffice;

    /**
     * The flight list is stored by reference, so later changes by the caller appear in the
     * serialized body.
     */
    public PGSFreeReissueRequestModel(String pnrSequence, String currency, String cancelType, String pnrLegIsn, String pnrLegIsnAddOn,
                                      List<PGSReissueFlightInfo> flightInfoList, PGSBillingInformation billingInformation) {
        this.pnrSequence = pnrSequence;
        this.currency = currency;
        this.cancelType = cancelType;
        this.pnrLegIsn = pnrLegIsn;
        this.pnrLegIsnAddOn = pnrLegIsnAddOn;
        this.flightInfoList = flightInfoList;
        // billingInformation must not be null: its getters are called directly here and the values
        // are copied once, so later changes to it do not reach this request.
        this.company = billingInformation.getCompany();
        this.invoiceAddress = billingInformation.getInvoiceAddress();
        this.taxNumber = billingInformation.getTaxNumber();
        this.taxOffice = billingInformation.getTaxOffice();
    }
}
