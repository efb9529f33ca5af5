package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Response DTO which includes both member points awards and activities informations.
 */
data class MemberOverallPointsResponse (

    @SerializedName("memberPointsAwardsResponse")
    var memberPointsAwardsResponse: MemberPointsAwardsResponse? = null,

    @SerializedName("memberPointsActivitiesResponse")
    var memberPointsActivitiesResponse: MemberPointsActivitiesResponse? = null
)
