/*
 * Request body for calculating a bundle reissue on one PNR.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * pnrId and reissueBundleList are required. currency, campaignCode and campaignPinNumber may be
 * null.
 */
data class CalculateBundleReissueRequest(
        @SerializedName("pnrId") val pnrId: String,
        @SerializedName("reissueBundleList") val reissueBundleList: List<ReissueBundle>,
        @SerializedName("currency") val currency: String?,
        @SerializedName("campaignCode") val campaignCode: String?,
        @SerializedName("campaignPinNumber") val campaignPinNumber: String?
)
