/*
 * Describes a rejected payment by a code and a translatable fraud message, both defaulting to
 * null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class RejectedPayment (

    @SerializedName("code")
    var code: String? = null,

    @SerializedName("fraudMessage")
    var fraudMessage: TranslatableString? = null
)
