/*
 * Records a logout with nullable screen code, brand, member id and model.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class LogoutHistory(
    @SerializedName("screenCode")
    val screenCode: String?,
    @SerializedName("brand")
    val brand: String?,
    @SerializedName("memberId")
    val memberId: String?,
    @SerializedName("model")
    val model: String?
)
