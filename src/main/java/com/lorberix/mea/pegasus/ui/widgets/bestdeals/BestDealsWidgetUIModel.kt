/*
 * Holds the values the best-deals widget displays and puts into its flight-search click, built
 * either from a BestDeal response or as a fixed default. lastSavedDate is serialized under the
 * JSON name "date".
 */
package com.lorberix.mea.pegasus.ui.widgets.bestdeals

import api.dto.BestDeal
import app.model3.FareAmount
import app.model3.TranslatableString
import app.util4.DateFormatter
import com.google.gson.annotations.SerializedName
import java.time.LocalDate
import java.util.Date

data class BestDealsWidgetUIModel(
    val priceText: String,
    val departureDate: Date,
    val departurePortCode: String,
    val arrivalPortCode: String,
    val arrivalPortName: String,
    val backgroundImageUrl: String?,
    val priceStartsWithText: TranslatableString?,
    val currency: String = "TL",
    @SerializedName("date")
    val lastSavedDate: LocalDate? = LocalDate.now()
) {

    constructor(
        bestDeal: BestDeal
    ) : this(
        priceText = FareAmount(bestDeal.bestDealPrice).label,
        departureDate = bestDeal.date?.let { DateFormatter.toDate(it) } ?: Date(),
        departurePortCode = bestDeal.departurePort ?: "",
        arrivalPortCode = bestDeal.arrivalPort ?: "",
        arrivalPortName = bestDeal.arrivalPortName ?: "",
        backgroundImageUrl = bestDeal.image,
        priceStartsWithText = TranslatableString(bestDeal.priceStartsWithText),
        currency = "TL",
        lastSavedDate = LocalDate.now()
    )

    companion object {
        // Fixed port codes with no image, no subtext and a blank price, so the widget shows its
        // default background and an empty subtext.
        fun createDefault(): BestDealsWidgetUIModel {
            return BestDealsWidgetUIModel(
                priceText = "",
                departureDate = Date(),
                departurePortCode = "SAW",
                arrivalPortCode = "AMS",
                arrivalPortName = "",
                backgroundImageUrl = null,
                priceStartsWithText = null,
            )
        }
    }
}
