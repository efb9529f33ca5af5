/*
 * Login request that sets a password for a member and sends their phone number and login history
 * type.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class SetPasswordLoginRequest(
    @SerializedName("memberId") val memberId: String,
    @SerializedName("password") val password: String,
    @SerializedName("phoneNumber") val phoneNumber: PhoneNumber,
    @SerializedName("loginHistoryType") val loginHistoryType: LoginHistoryType
)
