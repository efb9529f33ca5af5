/*
 * Gson request body for logging out all sessions, with optional logout history.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Under Gson's default settings, a null logoutHistory is left out of the JSON body.
 */
data class LogoutAllSessionsRequest(
    @SerializedName("encodedFfidLinkType")
    var encodedFfidLinkType: String,
    @SerializedName("logoutHistory")
    var logoutHistory: LogoutHistory?
)
