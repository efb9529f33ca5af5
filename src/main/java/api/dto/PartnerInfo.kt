/*
 * Describes one partner, with localized texts for its name, URL and conversion time.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * partnerCode, partnerName, fendeToConversionTime and partnerUrl are non-nullable. Only
 * partnerSublist may be null.
 */
data class PartnerInfo(
        @SerializedName("partnerCode") var partnerCode: String,
        @SerializedName("partnerName") var partnerName: TranslatableString,
        @SerializedName("fendeToConversionTime") var fendeToConversionTime: TranslatableString,
        @SerializedName("partnerUrl") var partnerUrl: TranslatableString,
        @SerializedName("partnerSublist") var partnerSublist: TranslatableString?
)
