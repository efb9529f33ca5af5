/*
 * Holds one commission entry as a Gson-mapped value whose fee, vPos, payment type, subtype and
 * count are all nullable, so callers must handle missing values.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.PaymentOptionTypeEnum

data class BaseCommission (

    @SerializedName("commissionFee")
    val commissionFee: Money?,

    @SerializedName("vPos")
    val vPos: String?,

    @SerializedName("type")
    val type: PaymentOptionTypeEnum?,

    @SerializedName("subType")
    val subType: String?,

    @SerializedName("count")
    val count: Int?

)
