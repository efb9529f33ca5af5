/*
 * Records one points award with its date and explanation; points is a Double, allowing fractional
 * values.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

data class MemberAward(
    @SerializedName("date")
    var date: LocalDateTime? = null,
    @SerializedName("points")
    var points: Double? = null,
    @SerializedName("explanationText")
    var explanationText: TranslatableString? = null
)
