/*
 * Logout request carrying the refresh token, which may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class LogoutRequest(
    @SerializedName("refreshToken")
    val refreshToken: String?
)
