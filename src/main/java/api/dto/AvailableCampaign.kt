/*
 * Campaign entry mapped to JSON by Gson under each annotated key.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Only campaignCode and campaignName are non-null; the four flags are nullable, so a missing flag
 * reads as null rather than false.
 */
data class AvailableCampaign (
        @field:SerializedName("campaignCode")
        val campaignCode: String,

        @field:SerializedName("campaignName")
        val campaignName: TranslatableString,

        @field:SerializedName("autoApplyCampaign")
        val autoApplyCampaign: Boolean?,

        @field:SerializedName("ffCampaign")
        val ffCampaign: Boolean?,

        @field:SerializedName("masterpassCampaign")
        val masterpassCampaign: Boolean?,

        @field:SerializedName("bkmExpressCampaign")
        val bkmExpressCampaign: Boolean?
)
