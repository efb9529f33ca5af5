/*
 * Response holding passengerPoint as a BigDecimal, which is null when absent.
 */
package api.dto

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class GetFlightPointResponse (
    @SerializedName("passengerPoint")
    val passengerPoint: BigDecimal?
)
