/*
 * Carries awarded and bonus points plus a translatable label, each bound to a JSON key for Gson.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class AdjustmentActivity(
    @SerializedName("awardPoints") var awardPoints: Double? = null,
    @SerializedName("bonusPoints") var bonusPoints: Double? = null,
    @SerializedName("awardPointText") var awardPointText: TranslatableString? = null
)
