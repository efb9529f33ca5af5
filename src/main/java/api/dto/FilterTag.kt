/*
 * Groups a list of flight tags under one filter tag type; either field may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.FilterTagType

data class FilterTag(
    @SerializedName("tagType")
    val tagType: FilterTagType?,

    @SerializedName("flightTagList")
    val flightTagList: List<FlightTagApi>?,
)
