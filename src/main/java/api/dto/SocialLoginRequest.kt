/*
 * Gson request body for logging in through a social media account.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.SocialMediaType

/**
 * The media type, access token and user id are non-null. Only loginHistoryType may be null, and
 * Gson leaves it out of the body by default when it is.
 */
data class SocialLoginRequest(
    @SerializedName("mediaType") var mediaType: SocialMediaType,
    @SerializedName("accessToken") var accessToken: String,
    @SerializedName("userId") var userId: String,
    @SerializedName("loginHistoryType") var loginHistoryType: LoginHistoryType?
)
