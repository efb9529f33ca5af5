/*
 * Wraps a member's retro flight list from JSON; an absent key leaves it null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class AddMemberFlightResponse(
    @SerializedName("memberRetroFlightList")
    val memberRetroFlightList: List<MemberRetroFlight>?
)
