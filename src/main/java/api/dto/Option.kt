/*
 * Describes one option extension offer: its id, translatable duration and local hour, expiry
 * date-time, fare and total fare.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

/**
 * All six properties are non-null and have no defaults.
 */
data class Option(
    @SerializedName("optionExtensionId")
    var optionExtensionId: String,
    @SerializedName("optionDuration")
    var optionDuration: TranslatableString,
    @SerializedName("optionExpireDate")
    var optionExpireDate: LocalDateTime,
    @SerializedName("localHour")
    var localHour: TranslatableString,
    @SerializedName("fare")
    var fare: Fare,
    @SerializedName("totalFare")
    var totalFare: Money,
)
