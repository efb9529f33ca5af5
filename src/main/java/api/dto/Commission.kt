/*
 * Gson-mapped commission for a payment option: the fee as Money, its type and subtype, a count and
 * a translatable label, each nullable and reassignable.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.PaymentOptionTypeEnum

data class Commission(
    @SerializedName("commissionFee")
    var commissionFee: Money?,
    @SerializedName("vPos")
    var vPos: String?,
    @SerializedName("type")
    var type: PaymentOptionTypeEnum?,
    @SerializedName("subType")
    var subType: String?,
    @SerializedName("count")
    var count: Int?,
    @SerializedName("commissionAmountLabel")
    var commissionAmountLabel: TranslatableString?
)
