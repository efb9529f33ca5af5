package api.dto

import com.google.gson.annotations.SerializedName

/**
 * The currency codes a currency list offers; a missing list stays null.
 */
data class CurrencyCodesResponse(
    @SerializedName("currencyCodes")
    val currencyCodes: List<String>? = null,
)
