/*
 * Gson-mapped pair of affiliate identifiers, both nullable and read-only.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class Affiliate(
    @SerializedName("id")
    val id: String?,
    @SerializedName("subId")
    val subId: String?
)
