/*
 * Sends meal analytics events through AnalyticsTracker. trackAddMeal builds its parameter bundle
 * with the two helpers above it, which turn flags into the reported source label and currency. The
 * click trackers send events with empty bundles.
 */
package app.meal.tracking

import analytics2.AnalyticsTracker
import android.os.Bundle
import androidx.core.os.bundleOf
import currency2.CurrencyHelper

fun addedFromLabel(addedFromListing: Boolean) =
    if (addedFromListing) "Listing" else "Detail"

// Bol points are reported as their own currency; otherwise the selected currency is used.
fun priceCurrency(jaldeBex: Boolean) =
    if (jaldeBex) "BOLPUAN" else CurrencyHelper.selectedCurrency

fun trackAddMeal(
    productName: String,
    productPrice: Double,
    isFreeMeal: Boolean = false,
    isJaldeBex: Boolean = false,
    isAddedFromListing: Boolean = false,
) {
    AnalyticsTracker.logEvent(
        eventName = "add_meal",
        bundle = bundleOf(
            "added_from" to addedFromLabel(isAddedFromListing),
            "product_name" to productName,
            "product_price" to if (isFreeMeal) 0.0 else productPrice,
            "product_price_currency" to priceCurrency(isJaldeBex),
        ),
    )
}

fun trackMealAccordionClick() {
    AnalyticsTracker.logEvent("meal_accordion_click", Bundle.EMPTY)
}

fun trackViewAllMenuClick() {
    AnalyticsTracker.logEvent("view_all_menu_click", Bundle.EMPTY)
}
