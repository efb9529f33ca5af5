/*
 * Callback handed only to the amount row for reporting a newly chosen amount.
 */
package giftcard.customization

import app.model3.FareAmount

interface GiftCardCustomizationListener {
    fun onAmountChanged(money: FareAmount)
}
