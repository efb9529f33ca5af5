package api.dto

import com.google.gson.annotations.SerializedName

/**
 * displayJalmeRix is a nullable Boolean, so null must be handled apart from false.
 */
data class SearchJalmeRixAvailabilityResponse(
        @SerializedName("loginUser")
    var loginUser: JalmeRixMemberInfo? = null,
        @SerializedName("relatedContactList")
    var relatedContactList: List<JalmeRixMemberInfo>? = null,
        @SerializedName("displayJalmeRix")
    var displayJalmeRix: Boolean? = null
)
