/*
 * Gson-mapped installment entry holding a bank name, logo URL and display text, each nullable.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class InstallmentOption(

	@SerializedName("bankName")
	var bankName: String?,

	@SerializedName("logoUrl")
	var logoUrl: String?,

	@SerializedName("text")
	var text: String?
)
