package api.dto

import com.google.gson.annotations.SerializedName

/**
 * The class holds paymentCommissionList
 */
data class CalculateCommissionFeeResponse(

	@field:SerializedName("paymentCommissionList")
	var paymentCommissionList: List<Commission>? = null
)
