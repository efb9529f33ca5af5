/*
 * Combines a member profile response and a card detail response; either may be null when absent.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class MemberOverallProfileResponse(
        @SerializedName("memberProfileResponse")
    var memberProfileResponse: MemberProfileResponse? = null,
        @SerializedName("memberCardDetailResponse")
    var memberCardDetailResponse: MemberCardDetailResponse? = null
)
