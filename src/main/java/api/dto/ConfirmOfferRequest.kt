/*
 * Request body for confirming an offer; Gson writes the id, its OfferType and the nested
 * reservation details under keys matching the property names.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.OfferType

data class ConfirmOfferRequest(
    @SerializedName("offerId")
    val offerId: String,
    @SerializedName("offerType")
    val offerType: OfferType,
    @SerializedName("reservationDetailsRequest")
    val reservationDetailsRequest: ReservationDetailsRequest
)
