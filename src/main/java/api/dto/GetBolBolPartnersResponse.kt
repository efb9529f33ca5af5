/*
 * Response wrapper whose partner list is null when the key is absent.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class GetBolBolPartnersResponse(
    @SerializedName("partnerInfoList") val partnerInfoList: List<PartnerInfo>?,
)
