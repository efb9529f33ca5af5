/*
 * Gson model of a money value: currency, amount and frequent-flyer currency and amount.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The amounts are BigDecimal, so Gson parses the JSON numbers exactly, without binary
 * floating-point rounding.
 */
data class Money (
    @SerializedName("currency") val currency: String?,
    @SerializedName("amount") val amount: BigDecimal?,
    @SerializedName("ffCurrency") val ffCurrency: TranslatableString?,
    @SerializedName("ffAmount") val ffAmount: BigDecimal?,
    @SerializedName("reportingAmount") val reportingAmount: BigDecimal?
)
