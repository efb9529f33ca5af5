package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Request DTO for student club availability
 */
data class SearchJalmeRixAvailabilityRequest (

        @SerializedName("loginUserMemberId")
        val loginUserMemberId: String
)
