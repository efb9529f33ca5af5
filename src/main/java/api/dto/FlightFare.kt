/*
 * Describes one fare option as JSON; the ids, reservation class, fare basis code, promotional flag
 * and both Money prices are non-null, while labels, baggage counts, flags and lists are nullable.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Every property is a var, so a parsed instance can be edited in place; copy() duplicates only the
 * top level and shares the same lists.
 */
data class FlightFare(
    @SerializedName("tariffFareId")
    var tariffFareId: String,
    @SerializedName("segmentId")
    var segmentId: String,
    @SerializedName("reservationClass")
    var reservationClass: String,
    @SerializedName("promotional")
    var promotional: Boolean,
    @SerializedName("fareBasisCode")
    var fareBasisCode: String,
    @SerializedName("shownFare")
    var shownFare: Money,
    @SerializedName("totalFare")
    var totalFare: Money,
    @SerializedName("addOn")
    var addOn: Boolean?,
    @SerializedName("promotionalLabel")
    var promotionalLabel: TranslatableString?,
    @SerializedName("beyondFare")
    var beyondFare: Boolean?,
    @SerializedName("remainingSeatLabel")
    var remainingSeatLabel: TranslatableString?,
    @SerializedName("freeBaggage")
    var freeBaggage: Int?,
    @SerializedName("freeHandBaggage")
    var freeHandBaggage: Int?,
    @SerializedName("totalFareDetailList")
    var totalFareDetailList: List<Fare>?,
    @SerializedName("bundleList")
    var bundleList: List<Bundle>?
)
