/*
 * Describes one catering item by its code, translatable name and explanation, Money fare and free
 * meal flag, all nullable so missing JSON keys stay null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class Catering(
    @SerializedName("code") var code: String? = null,
    @SerializedName("name") var name: TranslatableString? = null,
    @SerializedName("fare") var fare: Money? = null,
    @SerializedName("explanation") var explanation: TranslatableString? = null,
    @SerializedName("freeMeal") var freeMeal: Boolean? = null
)
