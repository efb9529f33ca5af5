/*
 * Holds one best-deal entry in the app model, copied field by field from the API object of the
 * same name. The secondary constructor passes most values through unchanged and wraps the price
 * and the price-prefix text in the app's FareAmount and TranslatableString types.
 */
package app.model3

import api.dto.BestDeal as ApiBestDeal
import java.time.LocalDate

data class BestDeal(
        val departurePort: String?,
        val arrivalPort: String?,
        val date: LocalDate?,
        val image: String?,
        val bestDealPrice: FareAmount?,
        val priceStartsWithText: TranslatableString?,
        val arrivalPortName: String?,
        val departureCityName: String?,
        val arrivalCityName: String?) {

    /**
     * Both wrappers are always constructed, so bestDealPrice and priceStartsWithText are non-null
     * after this constructor even though their declared types allow null.
     */
    constructor(bestDeal: ApiBestDeal)
            : this(departurePort = bestDeal.departurePort,
                    arrivalPort = bestDeal.arrivalPort,
                    date = bestDeal.date,
                    image = bestDeal.image,
                    bestDealPrice = FareAmount(bestDeal.bestDealPrice),
                    priceStartsWithText = TranslatableString(bestDeal.priceStartsWithText),
                    arrivalPortName = bestDeal.arrivalPortName,
                    departureCityName = bestDeal.departureCityName,
                    arrivalCityName = bestDeal.arrivalCityName)

    override fun toString(): String {
        return "PGSBestDeal(departurePort=$departurePort, arrivalPort=$arrivalPort, date=$date, image=$image, " +
                "bestDealPrice=$bestDealPrice, priceStartsWithText=$priceStartsWithText, " +
                "arrivalPortName=$arrivalPortName, departureCityName=$departureCityName, " +
                "arrivalCityName=$arrivalCityName)"
    }
}
