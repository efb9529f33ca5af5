/*
 * Remaining time split into day, hour, minute and second, each a nullable string that callers must
 * parse for arithmetic.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class GamificationDuration(
    @SerializedName("remainingDay") var remainingDay: String? = null,
    @SerializedName("remainingHour") var remainingHour: String? = null,
    @SerializedName("remainingMinute") var remainingMinute: String? = null,
    @SerializedName("remainingSecond") var remainingSecond: String? = null
)
