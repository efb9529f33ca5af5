/*
 * Describes flex availability between a departure and an arrival port. The port codes and the
 * availability flag are non-null. Port names, the not-available message, fare, total fare and the
 * leg fare list may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class Flex(
    @SerializedName("departurePortCode")
    val departurePortCode: String,
    @SerializedName("arrivalPortCode")
    val arrivalPortCode: String,
    @SerializedName("flexAvailable")
    val flexAvailable: Boolean,
    @SerializedName("departurePortName")
    val departurePortName: String?,
    @SerializedName("arrivalPortName")
    val arrivalPortName: String?,
    @SerializedName("flexNotAvailableMessage")
    val flexNotAvailableMessage: TranslatableString?,
    @SerializedName("fare")
    val fare: Money?,
    @SerializedName("totalFare")
    val totalFare: Fare?,
    @SerializedName("legFareList")
    val legFareList: List<LegFare>?
)
