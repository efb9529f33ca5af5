/*
 * Builds a Bundle for a home-page best-deals promotion from an AnalyticsBestDealsData, which the
 * secondary constructor derives from route ports, price and travel date.
 */
package analytics3

import android.os.Bundle
import app.model3.FareAmount
import app.util4.BundleUtils
import app.util4.capitalizeWords
import java.time.LocalDate

class BestDealsAnalytics(val bestDealsData: AnalyticsBestDealsData) {

    /**
     * Ports "A" and "B" give id "A_B" and label "A - B". A null price leaves the name ending in "
     * - ", and a null date leaves slot null.
     */
    constructor(
        departurePort: String,
        returnPort: String,
        arrivalPortName: String,
        bestDealPrice: FareAmount?,
        date: LocalDate?,
    ) : this(
        AnalyticsBestDealsData(
            name = "$arrivalPortName - ${bestDealPrice?.label ?: ""}",
            id = "${departurePort}_${returnPort}",
            slot = date?.month?.name?.capitalizeWords(),
            creativeName = "Home Page - Best Deals",
            label = "$departurePort - $returnPort",
        ),
    )

    fun buildBundle(labelKey: String): Bundle {
        val deals = bestDealsData
        val bundle = Bundle()
        BundleUtils.putStringIfNotNull(bundle, "item_id", deals.id)
        BundleUtils.putStringIfNotNull(bundle, "item_name", deals.name)
        BundleUtils.putStringIfNotNull(bundle, "creative_slot", deals.slot)
        BundleUtils.putStringIfNotNull(bundle, "creative_name", deals.creativeName)
        // The label goes under the caller-chosen key, while the other keys are fixed.
        BundleUtils.putStringIfNotNull(bundle, labelKey, deals.label)
        return bundle
    }
}
