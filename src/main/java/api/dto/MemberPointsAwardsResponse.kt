/*
 * Gson-mapped list of member awards plus a nullable total of redeemed points held as Double.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class MemberPointsAwardsResponse(

	@SerializedName("awardList")
	var awardList: List<MemberAward>?,

	@SerializedName("totalRedeemedPointsAward")
	var totalRedeemedPointsAward: Double?
)
