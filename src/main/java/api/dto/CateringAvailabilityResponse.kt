/*
 * Holds the catering availability reply: catering flights, a flag for showing meal images, and a
 * flag to disable Ssrs with a translatable reason.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.CateringFlight

/**
 * Every field is nullable and defaults to null, so callers must handle each one being absent.
 */
data class CateringAvailabilityResponse(

    @SerializedName("cateringFlightList")
    val cateringFlightList: List<CateringFlight>? = null,

    @SerializedName("displayMealImage")
    val displayMealImage: Boolean? = null,

    @SerializedName("disableSsrs")
    val disableSsrs: Boolean? = null,

    @SerializedName("disableSsrReason")
    val disableSsrReason: TranslatableString? = null

)
