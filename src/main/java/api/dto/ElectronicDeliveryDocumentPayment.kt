/*
 * Gson-mapped payment option that repeats BasePayment's optionIdentifier and fee and adds nullable
 * bank account fields, plus a commission that defaults to null when built in Kotlin.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class ElectronicDeliveryDocumentPayment(

	@SerializedName("optionIdentifier")
	var optionIdentifier: String,

	@SerializedName("fee")
	var fee: Money,

	@SerializedName("bicCode")
	var bicCode: String?,

	@SerializedName("accountName")
	var accountName: String?,

	@SerializedName("iban")
	var iban: String?,

	@SerializedName("commission")
	var commission: BaseCommission? = null
)
