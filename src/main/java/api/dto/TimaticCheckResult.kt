/*
 * Per-passenger check outcome mapped by Gson: allowCheckin and a non-null timaticCheck are always
 * declared, while apisCheck, eesEtiasCheck, mernisCheck and appCheck are optional OperationResults
 * that default to null when built in Kotlin.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class TimaticCheckResult(

	@SerializedName("passengerId")
	var passengerId: String,

	@SerializedName("allowCheckin")
	var allowCheckin: Boolean,

	@SerializedName("timaticCheck")
	var timaticCheck: OperationResult,

	@SerializedName("apisCheck")
	var apisCheck: OperationResult? = null,

	@SerializedName("eesEtiasCheck")
	var eesEtiasCheck: OperationResult? = null,

	@SerializedName("mernisCheck")
	var mernisCheck: OperationResult? = null,

	@SerializedName("appCheck")
	var appCheck: OperationResult? = null
)
