/*
 * Holds one best-deal entry read through Gson: a route given by ports and city names, a date, an
 * image, and a starting price with its label.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDate

/**
 * Every property is nullable, so callers must cope with any key missing from the JSON.
 */
data class BestDeal(
    @SerializedName("departurePort")
    val departurePort: String?,

    @SerializedName("arrivalPort")
    val arrivalPort: String?,

    @SerializedName("date")
    val date: LocalDate?,

    @SerializedName("image")
    val image: String?,

    @SerializedName("bestDealPrice")
    val bestDealPrice: Money?,

    @SerializedName("priceStartsWithText")
    val priceStartsWithText: TranslatableString?,

    @SerializedName("arrivalPortName")
    val arrivalPortName: String?,

    @SerializedName("departureCityName")
    val departureCityName: String?,

    @SerializedName("arrivalCityName")
    val arrivalCityName: String?,
)
