/*
 * Pairs one departure port with a list of arrival ports.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Either field may be null.
 */
data class Destination(
    @SerializedName("departure")
    val departure: PortLocation?,

    @SerializedName("arrivalList")
    val arrivalList: List<PortLocation>?
)
