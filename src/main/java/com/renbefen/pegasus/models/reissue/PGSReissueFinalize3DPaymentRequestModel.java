/*
 * Request that completes a reissue payment. It adds a paRes string to the same reissue fields as
 * the 2D payment request (cancel type, pnrLegIsn, pnrLegIsnAddOn and a flight list), all on top of
 * PGSPaymentBaseRequestModel. The constructor copies pnr, card, billing, amount, installment and
 * invoice values from a filled base model into this instance through the inherited setters. The
 * finished object is what gets serialized.
 */
package com.renbefen.pegasus.models.reissue;

import com.renbefen.pegasus.models.PGSPaymentBaseRequestModel;

import java.util.List;

import unnamed.JsonField;

public final class PGSReissueFinalize3DPaymentRequestModel extends PGSPaymentBaseRequestModel {

    /**
     * Sent under the key paRes, in camel case unlike the snake_case keys of the other fields; the
     * key is written exactly as given.
     */
    @JsonField(value = "paRes")
    private String paRes;

    @JsonField(value = "cancel_type")
    private String cancelType;

    @JsonField(value = "pnr_leg_isn")
    private String pnrLegIsn;

    @JsonField(value = "pnr_leg_isn_add_on")
    private String pnrLegIsnAddOn;

    @JsonField(value = "flight_info_list")
    private List<PGSReissueFlightInfo> flightInfoList;

    public PGSReissueFinalize3DPaymentRequestModel(String paRes, String cancelType, String pnrLegIsn, String pnrLegIsnAddOn,
                                                   List<PGSReissueFlightInfo> flightInfoList, PGSPaymentBaseRequestModel baseRequestModel) {
        this.paRes = paRes;
        this.cancelType = cancelType;
        this.pnrLegIsn = pnrLegIsn;
        this.pnrLegIsnAddOn = pnrLegIsnAddOn;
        // The flight list is stored by reference, so later caller changes show up in the request.
        this.flightInfoList = flightInfoList;
        // baseRequestModel must not be null. Only the values listed below are copied, so any
        // base-class field missing here stays at its default in this request.
        super.setPnr(baseRequestModel.getPnr());
        super.setPnrSequence(baseRequestModel.getPnrSequence());
        super.setCardExpireMonth(baseRequestModel.getCardExpireMonth());
        super.setCardExpireYear(baseRequestModel.getCardExpireYear());
        super.setCardNumber(baseRequestModel.getCardNumber());
        super.setCardHolder(baseRequestModel.getCardHolder());
        super.setCardCvc(baseRequestModel.getCardCvc());
        super.setBillAddress(baseRequestModel.getBillAddress());
        super.setBillState(baseRequestModel.getBillState());
        super.setBillPostalCode(baseRequestModel.getBillPostalCode());
        super.setPaymentTypeCode(baseRequestModel.getPaymentTypeCode());
        super.setPaymentAmount(baseRequestModel.getPaymentAmount());
        super.setCurrency(baseRequestModel.getCurrency());
        super.setInstallmentCount(baseRequestModel.getInstallmentCount());
        super.setCompany(baseRequestModel.getCompany());
        super.setInvoiceAddress(baseRequestModel.getInvoiceAddress());
        super.setTaxNumber(baseRequestModel.getTaxNumber());
        super.setTaxOffice(baseRequestModel.getTaxOffice());
    }
}
