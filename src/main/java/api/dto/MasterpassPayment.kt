/*
 * Payment option chosen for a Masterpass payment: identifier and fee are required, while campaign
 * flag, card bin and commission may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class MasterpassPayment(
        @SerializedName("optionIdentifier") private val optionIdentifier: String,
        @SerializedName("fee") private val fee: Money,
        @SerializedName("campaignSelected") private val campaignSelected: Boolean?,
        @SerializedName("binCode") private val binCode: String?,
        @SerializedName("commission") private val commission: BaseCommission?,
)
