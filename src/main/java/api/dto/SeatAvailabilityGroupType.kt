/*
 * Describes one seat availability group as Gson reads it: a typed group code, a display name, seat
 * rows, info texts, a color string and per-passenger fare ranges.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.SeatAvailabilityGroupTypeCode

/**
 * All properties are nullable vals defaulting to null, so callers must handle each one being
 * missing from the response.
 */
data class SeatAvailabilityGroupType(
    @SerializedName("groupTypeCode")
    val groupTypeCode: SeatAvailabilityGroupTypeCode? = null, 
    @SerializedName("groupTypeName")
    val groupTypeName: TranslatableString? = null, 
    @SerializedName("seatTypeList")
    val seatTypeList: List<SeatRow>? = null, 
    @SerializedName("groupInfoList")
    val groupInfoList: List<TranslatableString>? = null, 
    @SerializedName("groupTypeColor")
    val groupTypeColor: String? = null, 
    @SerializedName("passengerSeatGroupFareRangeList")
    val passengerSeatGroupFareRangeList: List<PassengerSeatGroupFareRange>? = null
)
