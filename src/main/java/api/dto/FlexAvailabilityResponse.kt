package api.dto

import com.google.gson.annotations.SerializedName

/**
 * FlexAvailabilityResponse
 */
data class FlexAvailabilityResponse(
    @SerializedName("departureFlex")
    var departureFlex: Flex? = null,
    @SerializedName("returnFlex")
    var returnFlex: Flex? = null,
    @SerializedName("totalFlexFare")
    var totalFlexFare: Fare? = null,
    @SerializedName("minFlexFare")
    var minFlexFare: Money? = null,
    @SerializedName("totalMinFlexFare")
    var totalMinFlexFare: Money? = null,
    @SerializedName("remainingDaystoDeparture")
    var remainingDaystoDeparture: Int? = null
)
