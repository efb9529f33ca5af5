/*
 * Gson-mapped redirect payment option: identifier, fee and country code are declared non-null,
 * while commission may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class RedirectPayment(
    @SerializedName("optionIdentifier")
    val optionIdentifier: String,
    @SerializedName("fee")
    val fee: Money,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("commission")
    val commission: BaseCommission?
)
