/*
 * Pairs a token id with an option identifier; neither may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class InlinePayment(
        @SerializedName("tokenId")
    val tokenId: String,
        @SerializedName("optionIdentifier")
    val optionIdentifier: String
)
