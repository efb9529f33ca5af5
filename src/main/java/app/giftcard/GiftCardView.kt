/*
 * Contract the gift card presenter drives: caches the retrieved card, shows balance and country,
 * receives currency-change outcomes.
 */
package app.giftcard

import app.model3.Country
import app.model3.FareAmount
import app.model3.GiftCard
import mvp2.BackNavigationWarningHost

interface GiftCardView : BackNavigationWarningHost {
    fun onCurrencyChanged(currencyChanged: Boolean)
    var retrievedGiftCard: GiftCard?
    fun setCountry(countryCode: Country)
    fun getSelectedCountryCode(): String
    fun showFare(fare: FareAmount)
}
