/*
 * Reissue result with a required fare calculation and result type, plus optional basket details,
 * basket information text and a translatable bundle carriage note.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class ReissueResponse(
    @SerializedName("fare") var fare: ReissueCalculateFareResponse,
    @SerializedName("resultType") var resultType: String,
    @SerializedName("basketDetails") var basketDetails: List<BasketItem>? = null,
    @SerializedName("basketInformation") var basketInformation: String? = null,
    @SerializedName("bundleCarriageInformation") var bundleCarriageInformation: TranslatableString? = null
) {
    /**
     * The empty companion lets functions be attached as ReissueResponse.Companion extensions.
     */
    companion object
}
