/*
 * Holds four required address strings, each sent and read under a JSON key identical to its
 * property name.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class BillingData(@SerializedName("billCity") val billCity: String,
                       @SerializedName("billCountryCode") val billCountryCode: String,
                       @SerializedName("billPostalCode") val billPostalCode: String,
                       @SerializedName("billStreet") val billStreet: String)
