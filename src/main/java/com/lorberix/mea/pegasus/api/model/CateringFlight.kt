package com.lorberix.mea.pegasus.api.model

import api.dto.CateringAvailability
import api.dto.TranslatableString
import com.google.gson.annotations.SerializedName

/**
 * One segment of a catering availability answer: its meal offer when status is AVAILABLE, else the
 * message to show. Every field defaults to null, so keys absent from the JSON stay null.
 */
data class CateringFlight(
    @SerializedName("segmentId")
    val segmentId: String? = null,
    @SerializedName("status")
    val status: CateringStatus? = null,
    @SerializedName("message")
    val message: TranslatableString? = null,
    @SerializedName("meal")
    val meal: CateringAvailability? = null,
) {

    enum class CateringStatus(val value: String) {
        @SerializedName("AVAILABLE")
        AVAILABLE("AVAILABLE"),
        @SerializedName("UNAVAILABLE")
        UNAVAILABLE("UNAVAILABLE");
    }
}
