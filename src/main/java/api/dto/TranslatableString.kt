/*
 * Localizable text as a lookup key with optional argument values.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class TranslatableString(
    @SerializedName("key") val key: String?,
    @SerializedName("values") val values: List<String>?
)
