/*
 * Pairs an ssrType with the list of Ssr entries under it; both are required.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.SsrType

data class SsrGroup(
    @SerializedName("ssrType") val ssrType: SsrType, // enum
    @SerializedName("ssrList") val ssrList: List<Ssr>
)
