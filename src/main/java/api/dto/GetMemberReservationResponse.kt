/*
 * Gson-mapped response wrapping a member's PNR list, which may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class GetMemberReservationResponse(
	@SerializedName("memberPnrList")
	var memberPnrList: List<MemberPnr>?
)
