/*
 * Builds the booking fare summary from TicketInfoStore. When a currency is selected, it stores it
 * and remembers which departure and return dates were selected. It then refetches daily flights,
 * applies availability and restores those selections by index before redrawing and emitting
 * update-completed. The list is the departure fare card, an optional return card, then surcharge
 * rows. A failed fetch restores the previous currency through clearState.
 */
package app.ssr.fare

import app.booking.BookingFlightSelectionFragment
import currency2.CurrencyHelper
import app.flights.DailyFlightStore
import app.flow2.FareBreakdownHelper
import app.localization.LocalizedStrings
import app.model3.CreateEasyPnrResponse
import app.model3.Fare
import app.model3.getCombinedFare
import app.passenger.formatPassengerCounts
import com.renbefen.pegasus.R
import ticketinfo.presenter.TicketInfoStore

class FareSummaryPage : BaseSummaryPresenter() {
    /**
     * The first selected entry wins, and -1 means none was selected; for example, a departure list
     * selected as [false, true, true] gives index 1. The selected currency is written into the
     * ticket info's sessionId before the refetch.
     */
    override fun onSelectionChanged() {
        TicketInfoStore.load().sessionId = CurrencyHelper.selectedCurrency
        loadingScreenDisplayer.show()
        var selectedDepartureDateIndex = -1
        var selectedReturnDateIndex = -1
        for ((i, dateUiModel) in DailyFlightStore.departureFlights.withIndex()) {
            if (dateUiModel.selected) {
                selectedDepartureDateIndex = i
                break
            }
        }

        for ((i, dateUiModel) in DailyFlightStore.returnFlights.withIndex()) {
            if (dateUiModel.selected) {
                selectedReturnDateIndex = i
                break
            }
        }
        showDateSelection(selectedDepartureDateIndex, selectedReturnDateIndex)
    }

    fun showDateSelection(selectedDepartureDateIndex: Int, selectedReturnDateIndex: Int) {
        // Availability is applied before the saved indices are set, so the restored selection
        // lands on the refetched lists. An index of -1 leaves that list without a restored
        // selection.
        addDisposable(DailyFlightStore.fetchDailyFlights(eventBus, true).l { loadingScreenDisplayer.dismiss() }.subscribe({ response ->
            loadingScreenDisplayer.dismiss()
            TicketInfoStore.applyAvailability(response)
            // The range guard skips restoring when the refreshed list is too short for the saved index.
            if (selectedDepartureDateIndex != -1 && selectedDepartureDateIndex < DailyFlightStore.departureFlights.size) {
                DailyFlightStore.departureFlights[selectedDepartureDateIndex].selected = true
            }
            if (selectedReturnDateIndex != -1 && selectedReturnDateIndex < DailyFlightStore.returnFlights.size) {
                DailyFlightStore.returnFlights[selectedReturnDateIndex].selected = true
            }
            finishAndRefresh()
        }, {
            clearState()
            loadingScreenDisplayer.dismiss()
        }))
    }

    /**
     * Redraws content, closes the currency picker, then tells CurrencyHelper listeners the update
     * is complete.
     */
    fun finishAndRefresh() {
        updateContentState()
        this.view.hideCurrencySelection()
        CurrencyHelper.emitUpdateCompleted()
    }

    /**
     * An empty departure shows progress instead of items, because createDepartureSummary reads the
     * departure flight and bundle without a null check.
     */
    override fun updateContentState() {
        if (!TicketInfoStore.load().isDepartureEmpty) {
            showItems()
        } else {
            showProgress()
        }
    }

    /**
     * Order is departure, return, surcharges; on a one-way booking createReturnSummary gives null,
     * so the list is the departure card followed by the surcharge rows.
     */
    override fun buildItems(): List<Any> {
        val items = ArrayList<Any>()
        items.add(createDepartureSummary())
        createReturnSummary()?.let { returnSummary -> 
            items.add(returnSummary)
        }
        items.addAll(buildSurchargeList())
        return items
    }

    fun createDepartureSummary(): TotalAmountFlightFareUIModel {
        val ticketInfo = TicketInfoStore.load()
        val flight = ticketInfo.departureFlight
        val fareOption = ticketInfo.departureBundle
        val passengerCounts = ticketInfo.fareOptions.passengerCount
        // Price combines the departure flight with its chosen bundle and the passenger counts, and
        // the same counts are formatted for the passenger line.
        return TotalAmountFlightFareUIModel(
                flight = flight,
                returnFlight = false,
                price = flight.getCombinedFare(fareOption, passengerCounts),
                passengerInfo = ticketInfo.fareOptions.passengerCount.formatPassengerCounts()
        )
    }

    /**
     * Returns null when there is no return flight, which is how buildItems leaves the return card
     * out.
     */
    fun createReturnSummary(): TotalAmountFlightFareUIModel? {
        val ticketInfo = TicketInfoStore.load()
        val flight = ticketInfo.returnFlight ?: return null
        val fareOption = ticketInfo.returnBundle
        val passengerCounts = ticketInfo.fareOptions.passengerCount
        return TotalAmountFlightFareUIModel(
                flight = flight,
                returnFlight = true,
                price = flight.getCombinedFare(fareOption, passengerCounts),
                passengerInfo = ticketInfo.fareOptions.passengerCount.formatPassengerCounts()
        )
    }

    /**
     * Uses one of three sources. When step is 8 and a journey fare exists, that single fare is
     * used. Otherwise it uses the fare details of the parent BookingFlightSelectionFragment's
     * flightResponse when present. Failing both, it builds rows from the journey legs plus an
     * optional flex row.
     */
    fun buildSurchargeList(): List<FlightSurchargesUIModel> {
        val surchargeItems = ArrayList<FlightSurchargesUIModel>()
        val ticketInfo = TicketInfoStore.load()
        val journeyFare = ticketInfo.journey

        if (ticketInfo.step == 8 && journeyFare != null) {
            surchargeItems.add(FlightSurchargesUIModel(fare = journeyFare))
        } else {
            val response = (parent as? BookingFlightSelectionFragment)?.flightResponse
            if (response != null) {
                // Returning here skips the bundled, service, leg and flex rows entirely.
                return appendResponseSurcharges(surchargeItems, response)
            }
            val journeyLegs = ticketInfo.getJourneyLegs()
            val totalPriceSummary = ticketInfo.getTotalPriceSummary()
            // Bundled and service rows are added first, and legs whose code equals either row's
            // code are filtered out below so the same charge is not listed twice.
            val bundledFareLeg = FareBreakdownHelper.createBundledFare(journeyLegs, totalPriceSummary)
            val serviceFareLeg = FareBreakdownHelper.applyServiceFee(journeyLegs, ticketInfo.priceBreakdown)

            bundledFareLeg?.let { surchargeItems.add(FlightSurchargesUIModel(fare = it)) }
            serviceFareLeg?.let { surchargeItems.add(FlightSurchargesUIModel(fare = it)) }

            journeyLegs.asSequence()
                    .filterNot { it.code == bundledFareLeg?.code || it.code == serviceFareLeg?.code }
                    .forEach { surchargeItems.add(FlightSurchargesUIModel(fare = it)) }

            // The flex row comes last and exists only when travelerInfo is present, using the
            // localized total-flex label instead of the fare's own.
            ticketInfo.travelerInfo?.let { traveler ->
                val flexPrice = Fare(traveler)
                val flexLabel = LocalizedStrings.getString(R.string.ssr_flex_totalFlexAmount_label)
                surchargeItems.add(FlightSurchargesUIModel(fare = flexPrice, label = flexLabel))
            }
        }
        return surchargeItems
    }

    /**
     * Copies the given list, then appends one row per totalFareDetailList entry; a null list adds
     * nothing.
     */
    fun appendResponseSurcharges(surchargeList: List<FlightSurchargesUIModel>, createEasyPnrResponse: CreateEasyPnrResponse): List<FlightSurchargesUIModel> {
        val list = surchargeList.toMutableList()
        list.addAll(createEasyPnrResponse.totalFareDetailList?.map { FlightSurchargesUIModel(fare = it) } ?: emptyList())
        return list
    }
}
