/*
 * Holds the login tokens and terms flag, declared non-nullable with no defaults.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class LoginResponse2(
    @SerializedName("ffToken")
    var ffToken: String,

    @SerializedName("refreshToken")
    var refreshToken: String,

    @SerializedName("termsAndConditions")
    var termsAndConditions: Boolean
)
