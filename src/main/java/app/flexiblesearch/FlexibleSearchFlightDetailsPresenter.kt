/*
 * Drives the flexible-search flight-details dialog by listening for currency selection events,
 * fetching fares when a currency is selected and rebuilding the per-leg detail rows from the
 * shared DalraToState calendar. A fetch shows the loading screen, adjusts dates, applies the
 * selected dates and turns fare auto-apply on; both the success and the error path dismiss the
 * loading screen and turn auto-apply off again. Restricted currencies load separately through
 * checkAndSearch, whose callback goes to the view's results or error display.
 */
package app.flexiblesearch

import api.dto.VellaLixResponse
import app.base.dialog.BaseDialogPresenter
import app.cards.CardType2
import app.core.DialogListener
import currency.CurrencyUIModel
import currency2.CurrencyEvent
import currency2.CurrencyEventType
import currency2.CurrencyHelper
import app.flightsearch.FareManager
import app.network3.ServiceError2
import app.util4.DateFormatter
import flexiblesearch.FlexibleSearchPresenter
import flexiblesearch.DalraToState

class FlexibleSearchFlightDetailsPresenter : BaseDialogPresenter<FlexibleSearchView>() {

    private fun clearSelection() {
        CurrencyHelper.instance.restorePreviousCurrency()
        view.refreshView()
    }

    /**
     * The date steps run before the request, so the fare fetch sees the adjusted selection;
     * auto-apply stays on until one of the two callbacks turns it off.
     */
    private fun fetchFlights() {
        loadingScreenDisplayer.show()
        validateDates()
        resetFilters()
        DalraToState.setAutoApplyFare(true)
        addDisposable(FareManager.fetchFares().subscribe(
            { onSearchSuccess(it) },
            { handleSearchError(it) },
        ))
    }

    fun onSearchSuccess(response: VellaLixResponse) {
        loadingScreenDisplayer.dismiss()
        view.refreshView()
        updateFlightDetails()
        DalraToState.setAutoApplyFare(false)
    }

    fun handleSearchError(error: Throwable) {
        loadingScreenDisplayer.dismiss()
        CurrencyHelper.instance.restorePreviousCurrency()
        view.showFallbackError()
        DalraToState.setAutoApplyFare(false)
    }

    fun onSearchResult(result: ArrayList<CurrencyUIModel>, error: ServiceError2?, success: Boolean, fromCache: Boolean) {
        handleResult(fromCache, error, success, result)
    }

    /**
     * Only non-cached answers dismiss the loading screen, while checkAndSearch shows it only when
     * getRestrictedCurrencies returns false.
     */
    private fun handleResult(fromCache: Boolean, error: ServiceError2?, success: Boolean, result: ArrayList<CurrencyUIModel>) {
        if (!fromCache) {
            loadingScreenDisplayer.dismiss()
        }
        when {
            success -> {
                view.showResults(result)
            }
            else -> {
                view.showError(error)
            }
        }
    }

    /**
     * Only SELECTED events start a fetch; every other event type is ignored.
     */
    fun onSelectionChanged(event: CurrencyEvent) {
        if (event.state == CurrencyEventType.SELECTED) {
            fetchFlights()
        }
    }

    fun dismissOverlay() {
        (parent as? FlexibleSearchPresenter)?.onHideFlightDetails()
    }

    fun checkAndSearch() {
        val isFetched = CurrencyHelper.instance.getRestrictedCurrencies { result, error, success, fromCache ->
            onSearchResult(result, error, success, fromCache)
        }
        if (!isFetched) {
            loadingScreenDisplayer.show()
        }
    }

    fun reload() {
        updateFlightDetails()
        view.refreshView()
    }

    /**
     * Needs parent to be a FlexibleSearchPresenter, because this cast is not a safe cast and
     * throws for any other parent, unlike the safe cast in dismissOverlay.
     */
    fun updateFlightDetails() {
        val list = buildFlightDetailsList()
        view.showFlightDetails(list)
        (parent as FlexibleSearchPresenter).refreshView()
    }

    fun resetFilters() {
        DalraToState.applySelectedDates()
    }

    /**
     * The selection counts as cheapest only if the departure leg is, and for round trips the
     * return leg too; when it does not and the view is MONTHLY, each leg's date read with selected
     * = false, if present, is converted by DateFormatter.toDate and set as that leg's selection.
     */
    fun validateDates() {
        val calendar = DalraToState
        var singleCheapestSelected = calendar.isCheapestSelected(true)
        if (calendar.isRoundTrip()) {
            singleCheapestSelected =
                singleCheapestSelected && calendar.isCheapestSelected(false)
        }
        // In the monthly view without a cheapest selection, fall back to the single selected dates
        if (calendar.getViewState().type == CardType2.MONTHLY && !singleCheapestSelected) {
            calendar.getDate(departure = true, selected = false)?.run {
                calendar.setSelectionDate(true, DateFormatter.toDate(this), true)
            }
            calendar.getDate(departure = false, selected = false)?.run {
                calendar.setSelectionDate(false, DateFormatter.toDate(this), true)
            }
        }
    }

    override fun onDialogErrorReceived(error: ServiceError2): Boolean {
        clearSelection()
        return super.onDialogErrorReceived(error)
    }

    override fun attachView(view: FlexibleSearchView, parent: DialogListener?) {
        super.attachView(view, parent)
        addDisposable(CurrencyHelper.instance.events.subscribe { onSelectionChanged(it) })
    }

    /**
     * Pairs titles with selected dates by position, and zip stops at the shorter list. Index 0 is
     * the departure leg, any later index a return leg. A title "A - B" gives cities A and B, while
     * a title without " - " gives the whole title as both cities. The date is formatted as MONTHLY
     * when that leg is cheapest-selected, else as DAILY.
     */
    fun buildFlightDetailsList(): List<FlexibleSearchFlightDetailsUiModel> {

        val calendar = DalraToState
        val titles = calendar.getTitles()
        val dates = calendar.getSelectedDates()
        return titles.zip(dates).mapIndexed { index, item ->
            val departure = index == 0
            val cardType = when {
                calendar.isCheapestSelected(departure) -> CardType2.MONTHLY
                else -> CardType2.DAILY
            }
            // Titles have the form "<departure city> - <arrival city>"
            val cities = item.first.split(" - ")
            FlexibleSearchFlightDetailsUiModel(
                departure,
                cities.first(),
                cities.last(),
                calendar.formatDateTitle(item.second, cardType),
                calendar.getSelectionFare(departure),
            )
        }

    }

}
