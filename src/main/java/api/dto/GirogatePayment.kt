/*
 * Describes one payment option with a required identifier and fee, plus an optional country,
 * account name and commission.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Every property is private, so other Kotlin code cannot read them directly. Gson maps them by
 * field.
 */
data class GirogatePayment
(
	@SerializedName("optionIdentifier")
	private val optionIdentifier: String,
	@SerializedName("fee")
	private val fee: Money,
	@SerializedName("countryCode")
	private val countryCode: String?,
	@SerializedName("accountName")
	private val accountName: String?,
	@SerializedName("commission")
	private val commission: BaseCommission?
)
