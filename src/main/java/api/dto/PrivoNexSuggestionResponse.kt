/*
 * Suggestion response with bundle offers and a final total offered fare.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * The list defaults to empty, but an explicit JSON null still sets it to null.
 */
data class PrivoNexSuggestionResponse(
        @SerializedName("bundleOfferList") val bundleOfferList: List<BundleOffer>? = ArrayList(),
        @SerializedName("finalTotalOfferedFare") val finalTotalOfferedFare: Money? = null
)
