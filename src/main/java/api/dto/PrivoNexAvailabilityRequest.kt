/*
 * Availability request built around a PNR: optional PNR id, leg id list, BookingStep, currency and
 * flight list. Every property is nullable without a default, so callers pass each one explicitly.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.BookingStep

data class PrivoNexAvailabilityRequest(
    @SerializedName("pnrId")
    val pnrId: String?,
    @SerializedName("pnrLegIdList")
    val pnrLegIdList: List<String>?,
    @SerializedName("bookingStep")
    val bookingStep: BookingStep?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("privoNexFlightList")
    val privoNexFlightList: List<PrivoNexFlight>?
)
