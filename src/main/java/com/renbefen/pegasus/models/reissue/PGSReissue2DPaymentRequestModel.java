/*
 * Payment request that adds reissue fields (cancel type, pnrLegIsn, pnrLegIsnAddOn and a flight
 * list) to the fields of PGSPaymentBaseRequestModel. The constructor takes an already-filled base
 * model and copies its pnr, card, billing, amount, installment and invoice values into this
 * instance through the inherited setters. The base model acts as a template, and this object is
 * what gets serialized.
 */
package com.renbefen.pegasus.models.reissue;

import com.renbefen.pegasus.models.PGSPaymentBaseRequestModel;

import java.util.List;

import unnamed.JsonField;

public final class PGSReissue2DPaymentRequestModel extends PGSPaymentBaseRequestModel {

    @JsonField(value = "cancel_type")
    private String cancelType;

    @JsonField(value = "pnr_leg_isn")
    private String pnrLegIsn;

    @JsonField(value = "pnr_leg_isn_add_on")
    private String pnrLegIsnAddOn;

    @JsonField(value = "flight_info_list")
    private List<PGSReissueFlightInfo> flightInfoList;

    public PGSReissue2DPaymentRequestModel(String cancelType, String pnrLegIsn, String pnrLegIsnAddOn,
                                      List<PGSReissueFlightInfo> flightInfoList, PGSPaymentBaseRequestModel baseRequestModel) {
        this.cancelType = cancelType;
        this.pnrLegIsn = pnrLegIsn;
        this.pnrLegIsnAddOn = pnrLegIsnAddOn;
        // The flight list is stored by reference, not copied.
        this.flightInfoList = flightInfoList;
        // baseRequestModel must not be null. Only the values listed below are carried over, so a
        // base-class field not copied here keeps its default in the serialized request.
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
