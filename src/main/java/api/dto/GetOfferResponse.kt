/*
 * Offer lookup result: a main offer plus optional additional and money offers, with flags for
 * missing points and anchoring.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class GetOfferResponse (
        @SerializedName("missingPointsOffer")
        var missingPointsOffer: Boolean,
        @SerializedName("mainOffer")
        var mainOffer: Offer,
        @SerializedName("anchorOffer")
        var anchorOffer: Boolean,
        @SerializedName("additionalOffer")
        var additionalOffer: Offer?,
        @SerializedName("moneyOffer")
        var moneyOffer: Offer?
)
