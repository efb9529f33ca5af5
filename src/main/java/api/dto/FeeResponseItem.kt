package api.dto

import com.google.gson.annotations.SerializedName

/**
 * One gift card theme: its code and display name. Either may be null.
 */
data class FeeResponseItem(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("name")
    val name: TranslatableString? = null,
)
