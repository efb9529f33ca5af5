/*
 * Holds the currency state for a total-amount view and a stream of one-off currency messages.
 * refresh rebuilds the state through createState. It holds the holder's items unless
 * SsrFlowManager reports its default state, in which case it holds an empty state. Both cases read
 * the currently selected currency and the selectable flag. onItemClicked flips the expanded flag
 * of a matching fare or surcharge item. It leaves any non-Success state untouched, so clicks do
 * nothing until refresh has produced a Success.
 */
package app.booking.ui

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import app.errors.DialogViewModel
import app.localization.LocalizedStrings
import app.reservation.SsrFlowManager
import app.ssr.fare.FlightSurchargesUIModel
import app.ssr.fare.SummaryMarker
import app.ssr.fare.TotalAmountFlightFareUIModel
import currency2.CurrencyHelper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TotalAmountViewModel(
    private val delegate: ItemsHolder,
    private val currencySelectable: Boolean
) : DialogViewModel() {

    private val mutableState: MutableStateFlow<CurrencyState> =
        MutableStateFlow(CurrencyState.Initial)
    val state: StateFlow<CurrencyState> = mutableState.asStateFlow()
    /**
     * With no replay, a message emitted while nothing collects events is dropped.
     */
    private val eventChannel = MutableSharedFlow<String>()
    val events = eventChannel.asSharedFlow()

    // Toggles the expanded state of the clicked fare or surcharge item
    fun onItemClicked(clickedItem: SummaryMarker) {
        mutableState.update {
            if (it is CurrencyState.Success) {
                it.copy(items = it.items.map { item ->
                    val x = if ((item is TotalAmountFlightFareUIModel) && clickedItem == item) {
                        item.copy(expanded = !item.expanded)
                    } else if ((item is FlightSurchargesUIModel) && clickedItem == item) {
                        item.copy(expanded = !item.expanded)
                    } else {
                        item
                    }
                    x
                })
            } else {
                it
            }
        }
    }

    fun selectCurrency(@StringRes resId: Int) {
        viewModelScope.launch { eventChannel.emit(LocalizedStrings.getString(resId)) }
    }

    fun refresh() {
        // Any expanded toggles made by onItemClicked are replaced, because items are taken again
        // from delegate.
        mutableState.update { createState() }
    }

    fun createState(): CurrencyState {
        return if (!SsrFlowManager.isInDefaultState()) {
            CurrencyState.Success(currentCurrency, currencySelectable, delegate.items)
        } else {
            CurrencyState.Empty(currentCurrency, currencySelectable)
        }
    }

    /**
     * Read on every access, so each new state uses the currency selected at that moment.
     */
    val currentCurrency: String
        get() = CurrencyHelper.selectedCurrency

    interface Factory {
        fun create(delegate: ItemsHolder, currencySelectable: Boolean): TotalAmountViewModel
    }
}
