/*
 * Request body made of the sequence, currency, cancel type, pnrLegIsn and pnrLegIsnAddOn strings
 * plus a list of PGSReissueFlightInfo entries. Each field is serialized under its annotated JSON
 * key, and all are set only by the constructor.
 */
package com.renbefen.pegasus.models.reissue;

import java.util.List;

import unnamed.JsonField;

public final class PGSCalculateReissueRequestModel {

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
     * The list reference is stored, not copied, so changes the caller makes to it before
     * serialization show up in the request.
     */
    public PGSCalculateReissueRequestModel(String pnrSequence, String currency, String cancelType, String pnrLegIsn,
                                           String pnrLegIsnAddOn, List<PGSReissueFlightInfo> flightInfoList) {
        this.pnrSequence = pnrSequence;
        this.currency = currency;
        this.cancelType = cancelType;
        this.pnrLegIsn = pnrLegIsn;
        this.pnrLegIsnAddOn = pnrLegIsnAddOn;
        this.flightInfoList = flightInfoList;
    }
}
