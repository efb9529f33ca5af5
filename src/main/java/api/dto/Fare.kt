/*
 * Fare line with name, code, amount and refund label; subDetailList nests child Fare entries,
 * forming a tree.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class Fare(
    @SerializedName("name") val name: TranslatableString?,
    @SerializedName("code") val code: String?,
    @SerializedName("amount") val amount: Money?,
    @SerializedName("refundName") val refundName: TranslatableString?,
    @SerializedName("subDetailList") val subDetailList: List<Fare>?
) {
    companion object
}
