/*
 * Password-change request body carrying the old and new passwords plus screen code, brand and
 * model strings, every one nullable with no default.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class UpdateMemberPasswordRequest(
    @SerializedName("oldPassword")
    val oldPassword: String?,

    @SerializedName("password")
    val password: String?,

    @SerializedName("screenCode")
    val screenCode: String?,

    @SerializedName("brand")
    val brand: String?,

    @SerializedName("model")
    val model: String?
)
