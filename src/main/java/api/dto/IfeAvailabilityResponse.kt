/*
 * Returns FlightIfe availability lists separately for departure and return flights, alongside a
 * flag that disables SSRs and a translatable reason for it; every field is nullable.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class IfeAvailabilityResponse (

        @SerializedName("departureFlightIfeAvailabilityList")
        val departureFlightIfeAvailabilityList : List<FlightIfe>?,

        @SerializedName("returnFlightIfeAvailabilityList")
        val returnFlightIfeAvailabilityList : List<FlightIfe>?,

        @SerializedName("disableSsrs")
        val disableSsrs : Boolean?,

        @SerializedName("disableSsrReason")
        val disableSsrReason : TranslatableString?
)
