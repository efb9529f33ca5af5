package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.SsrType

/**
 * @suppress
 */
data class BrireLia(
        @SerializedName("ssrType")
        var ssrType: SsrType? = null,
        @SerializedName("code")
        var code: String? = null,
        @SerializedName("fare")
        var fare: Money? = null,
        @SerializedName("equipmentName")
        var equipmentName: TranslatableString? = null,
        @SerializedName("equipmentLimit")
        var equipmentLimit: Int? = null)
