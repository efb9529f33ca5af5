/*
 * Ties a fare amount to a segmentId with an addOn flag; all three are required.
 */
package api.dto

import com.google.gson.annotations.SerializedName

public data class LegFare(
    @SerializedName("segmentId")
    val segmentId: String,

    @SerializedName("addOn")
    val addOn: Boolean,

    @SerializedName("fare")
    val fare: Money,
)
