package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.FlightTagType

/**
 * A tag the availability answer puts on flights; a tag without a type is dropped by the app.
 */
data class FlightTagApi(
    @SerializedName("name")
    val name: TranslatableString?,
    @SerializedName("tagType")
    val tagType: FlightTagType?,
)
