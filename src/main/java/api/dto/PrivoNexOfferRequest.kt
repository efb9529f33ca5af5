/*
 * Bundles a pnrId, leg and master segment id lists, a BookingStep, SelectedSsr entries, a currency
 * and an ffRedemption flag under matching JSON keys.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.BookingStep

/**
 * pnrLegIdList and selectedSsrList default to empty lists, while masterLegSegmentIdList and the
 * other fields default to null.
 */
data class PrivoNexOfferRequest(

    @SerializedName("pnrId")
    val pnrId: String? = null,

    @SerializedName("pnrLegIdList")
    val pnrLegIdList: List<String>? = ArrayList(),

    @SerializedName("bookingStep")
    val bookingStep: BookingStep? = null,

    @SerializedName("selectedSsrList")
    val selectedSsrList: List<SelectedSsr>? = ArrayList(),

    @SerializedName("currency")
    val currency: String? = null,

    @SerializedName("ffRedemption")
    val ffRedemption: Boolean? = null,

    @SerializedName("masterLegSegmentIdList")
    val masterLegSegmentIdList: List<String>? = null

)
