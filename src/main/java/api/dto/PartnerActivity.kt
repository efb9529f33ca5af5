/*
 * Records one partner activity: a date-time, award and bonus points as Double, and translatable
 * explanation text, all nullable.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

data class PartnerActivity(
        @SerializedName("date")
    var date: LocalDateTime? = null,
        @SerializedName("awardPoints")
    var awardPoints: Double? = null,
        @SerializedName("bonusPoints")
    var bonusPoints: Double? = null,
        @SerializedName("explanationText")
    var explanationText: TranslatableString? = null
)
