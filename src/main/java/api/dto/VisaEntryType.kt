/*
 * Pairs a TranslatableString label with its VisaEntryTypeEnum value, and both are non-null.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.VisaEntryTypeEnum

data class VisaEntryType(
    @SerializedName("name")
    val name: TranslatableString,

    @SerializedName("value")
    val value: VisaEntryTypeEnum
)
