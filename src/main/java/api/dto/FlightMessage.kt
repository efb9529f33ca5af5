/*
 * Pairs a message code with translatable content; the empty companion object allows companion
 * extension functions.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class FlightMessage(
    @SerializedName("code") var code: String,
    @SerializedName("content") var content: TranslatableString
) {
    companion object
}
