/*
 * Seat map for one segment: departure and arrival locations, seat rows, group types, bundle
 * details, per-passenger seat fares and wing data, plus flags and messages that govern SSR
 * selection and free seats.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor; Gson uses it, leaving
 * disableSsrs false when the key is missing.
 */
data class SeatAvailabilityResponse(
    @SerializedName("departureLocation") val departureLocation: PortLocation? = null,
    @SerializedName("arrivalLocation") val arrivalLocation: PortLocation? = null,
    @SerializedName("segmentId") val segmentId: String? = null,
    @SerializedName("seatRowList") val seatRowList: List<SeatRow>? = null,
    @SerializedName("groupTypeList") val groupTypeList: List<SeatAvailabilityGroupType>? = null,
    @SerializedName("bundleName") val bundleName: TranslatableString? = null,
    @SerializedName("disableSsrs") val disableSsrs: Boolean? = false,
    @SerializedName("disableSsrReason") val disableSsrReason: TranslatableString? = null,
    @SerializedName("productCategory") val productCategory: String? = null,
    @SerializedName("bundleId") val bundleId: String? = null,
    @SerializedName("freeSeatMessage") val freeSeatMessage: TranslatableString? = null,
    @SerializedName("passengerSeatFareList") val passengerSeatFareList: List<PassengerSeatFare>? = null,
    @SerializedName("wing") val wing: Wing? = null
)
