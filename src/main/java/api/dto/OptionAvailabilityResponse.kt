/*
 * Pairs an optional TranslatableString freeze message with an optional list of Option entries;
 * both default to null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class OptionAvailabilityResponse (

        @SerializedName("freezeInformationMessage")
        var freezeInformationMessage: TranslatableString? = null,

        @SerializedName("optionList")
        var optionList: List<Option>? = null
)
