/*
 * Groups SSR entries of one SsrType for a request, and Gson leaves out the nullable redemption
 * flag when it is null.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.SsrType

data class SsrRequestSsrGroup(
    @SerializedName("ssrType")
    val ssrType: SsrType,

    @SerializedName("ssrList")
    val ssrList: List<SsrRequestSsr>,

    @SerializedName("ffRedemption")
    val ffRedemption: Boolean?
)
