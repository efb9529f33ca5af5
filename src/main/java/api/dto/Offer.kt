/*
 * Gson-mapped offer with an identifier, an OfferType and a Money fare, all declared non-nullable.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.OfferType

data class Offer(
        @SerializedName("offerId") var offerId: String,
        @SerializedName("offerType") var offerType: OfferType,
        @SerializedName("fare") var fare: Money
)
