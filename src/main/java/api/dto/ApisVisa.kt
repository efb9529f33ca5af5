package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.VisaTypeEnum

/**
 * One visa type a passenger may choose: its display name and the type sent back with the APIS data.
 */
data class ApisVisa(
    @SerializedName("name")
    val name: TranslatableString?,
    @SerializedName("value")
    val value: VisaTypeEnum,
)
