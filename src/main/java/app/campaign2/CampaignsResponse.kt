/*
 * Wraps a campaigns list response: the item list plus a message, a success flag and a language,
 * mapped from JSON keys by Gson.
 */
package app.campaign2

import com.google.gson.annotations.SerializedName

data class CampaignsResponse(
    @SerializedName("Items") var campaigns: ArrayList<Campaign>? = null,
    @SerializedName("Messages") var message: String,
    @SerializedName("Issuccessful") var successful: Boolean = false,
    @SerializedName("Language") var language: String
)
