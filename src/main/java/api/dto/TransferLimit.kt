/*
 * Holds two transfer limits with what remains of each: a whole-number count limit and a total
 * limit kept as a Double.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class TransferLimit(
    @SerializedName("pointCountLimit")
    var pointCountLimit: Int? = null,
    @SerializedName("pointCountLimitRemaining")
    var pointCountLimitRemaining: Int? = null,
    @SerializedName("totalPointLimit")
    var totalPointLimit: Double? = null,
    @SerializedName("totalPointLimitRemaining")
    var totalPointLimitRemaining: Double? = null
) {
}
