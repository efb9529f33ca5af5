package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Retro passenger
 */
data class PassengerRetroFlight (
        @SerializedName("name")
        var name: String?,
        @SerializedName("surname")
        var surname: String?,
        @SerializedName("processStatus")
        var processStatus: String?,
        @SerializedName("processStatusText")
        var processStatusText: TranslatableString?
)
