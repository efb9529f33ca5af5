/*
 * Request to validate a campaign on a PNR. The campaign code, PIN number and selected bundle legs
 * are each optional and may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class ValidateCampaignRequest(
        @SerializedName("pnrId") val pnrId: String,
        @SerializedName("campaignCode") val campaignCode: String?,
        @SerializedName("campaignPinNumber") val campaignPinNumber: String?,
        @SerializedName("selectedBundleLegList") val selectedBundleLegList: List<SelectedBundleLeg>?
)
