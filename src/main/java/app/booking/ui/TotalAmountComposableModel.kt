/*
 * Holds the inputs for a total-amount row: action text resource, fare amount, expand and
 * currency-selection flags, navigationFlow, and the points data.
 */
package app.booking.ui

import androidx.annotation.StringRes
import app.model3.FareAmount

data class TotalAmountComposableModel(
    @StringRes val actionTextResId: Int,
    val amount: FareAmount,
    val isExpanded: Boolean = false,
    val expandable: Boolean = true,
    val currencySelectionEnabled: Boolean = false,
    val navigationFlow: Int = 0,
    val jaldeBexModel: TotalAmountJaldeBexModel = TotalAmountJaldeBexModel()

)
