/*
 * Describes one payment option by its identifier, with a required fee and an optional commission.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class ChupopPayment(
    @SerializedName("optionIdentifier")
    val optionIdentifier: String,

    @SerializedName("fee")
    val fee: Money,

    @SerializedName("commission")
    val commission: BaseCommission?,
)
