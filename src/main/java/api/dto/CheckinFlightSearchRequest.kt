/*
 * Gson request body listing coupon ids, with an optional fromOneClickCheckin flag that may be
 * null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class CheckinFlightSearchRequest(
    @SerializedName("couponIdList")
    val couponIdList: List<String>,
    @SerializedName("fromOneClickCheckin")
    val fromOneClickCheckin: Boolean?
)
