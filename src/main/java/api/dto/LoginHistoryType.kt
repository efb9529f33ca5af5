/*
 * Login history entry recording the screen code and login option, plus optional device brand,
 * model and type.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.DeviceType
import com.lorberix.mea.pegasus.api.model.LoginOption

/**
 * The screen code and login option must be given when constructing it, while the device details
 * may be left null.
 */
data class LoginHistoryType (
        @SerializedName("screenCode")
        val screenCode: String,
        @SerializedName("loginOption")
        val loginOption: LoginOption,
        @SerializedName("brand")
        val brand: String?,
        @SerializedName("model")
        val model: String?,
        @SerializedName("deviceType")
        val deviceType: DeviceType?
)
