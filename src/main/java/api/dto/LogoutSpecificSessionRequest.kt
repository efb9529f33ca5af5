package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.LogoutTypeEnum

/**
 * LogoutSpecificSessionRequest
 */
data class LogoutSpecificSessionRequest(
    @SerializedName("logoutType")
    val logoutType: LogoutTypeEnum,
    @SerializedName("logoutHistory")
    val logoutHistory: LogoutHistory?
)
