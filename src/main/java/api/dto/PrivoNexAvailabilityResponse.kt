/*
 * Response pairing baggage dimensions with a list of bundle offers; both may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class PrivoNexAvailabilityResponse(
    @SerializedName("baggageDimension")
    var baggageDimension: BaggageDimension? = null,
    @SerializedName("bundleOfferList")
    var bundleOfferList: List<BundleOffer>? = null
)
