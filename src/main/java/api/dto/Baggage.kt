/*
 * One baggage option mapped by Gson, holding a name and value, a recommended flag, weights, an
 * optional fare and a segment-id to fare-id map; every property is a var.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.ExtraInfoEnum

data class Baggage(
    @SerializedName("name") var name: String,
    @SerializedName("value") var value: String,
    @SerializedName("recommendedBaggage") var recommendedBaggage: Boolean,
    @SerializedName("initialBaggageWeight") var initialBaggageWeight: Int?,
    @SerializedName("totalBaggageWeight") var totalBaggageWeight: Int?,
    @SerializedName("fare") var fare: Money?,
    @SerializedName("segmentIdToFareIdMap") var segmentIdToFareIdMap: Map<String, String>?,
    @SerializedName("extraInfo") var extraInfo: ExtraInfoEnum?
)
