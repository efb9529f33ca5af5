/*
 * Shows return flights for a campaign booking, limiting return dates to the selected campaign's
 * end date on top of the base return-flight rules. processFlights reuses the base list building
 * but passes a non-clickable copy of the fare request to the view and skips marking selected
 * flights. Tapping a flight for details does nothing here. resetFlightList filters dates, marks
 * and loads the stored return date, then refreshes the date bar and flight list.
 */
package app.flights.departure

import availability3.AvailabilityFlightUIModel
import app.util4.CollectionUtils
import com.lorberix.mea.pegasus.ui.booking.returnflightoffer.CampaignManager
import java.time.LocalDate
import ticketinfo.presenter.TicketInfoStore

class CampaignReturnFlightScreen : ReturnFlightBaseScreen() {

    override fun isDateAvailable(date: LocalDate): Boolean {
        // The whole chain is null when no campaign is selected.
        val campaignEndDate = CampaignManager.instance.getSelectedCampaign()?.campaignEndDate?.toLocalDate()
        return date <= campaignEndDate
    }

    override fun processFlights(flightList: ArrayList<AvailabilityFlightUIModel>?): ArrayList<AvailabilityFlightUIModel> {
        val items = super.processFlights(flightList)

        // The view gets a copy with clickable = false, so the shown departure summary cannot be
        // tapped here.
        val fareRequest = fareRequest?.copy(clickable = false)

        if (CollectionUtils.isNotEmpty(items)) {
            for (item in items) {
                val arrivalTime = item.getArrivalTime()
                // A flight can be picked for return only if it has an arrival time later than the
                // selected flight's departure time. For example, a departure at 10:00 rules out an
                // item arriving at 09:30. With no fare request, any flight with an arrival time is
                // allowed.
                item.isAvailableForReturn = (arrivalTime != null) && (fareRequest == null || arrivalTime > fareRequest.flight.getDepartureTime())
            }
            view.updateFlights(searchRequest, fareRequest, items, resetState = true)
        } else {
            showEmptyState()
        }

        return items
    }

    /**
     * Overrides the base forwarding to selectDeparture, so opening details has no effect on this
     * screen.
     */
    override fun showFlightDetails(selectedFlight: AvailabilityFlightUIModel) {
        // do not call parent
    }

    override fun resetFlightList() {
        // Keeps dates from the departure day up to one day after the campaign end. For example, an
        // end date of the 10th keeps the 11th and drops the 12th.
        val newDateList = ArrayList(
                dates.orEmpty()
                        .filter { item ->
                            item.date >= TicketInfoStore.instance
                                    .load()
                                    .departureFlight!!
                                    .departureDateTime
                                    ?.toLocalDate() &&
                                    item.date <= CampaignManager.instance
                                            .getSelectedCampaign()
                                            ?.campaignEndDate
                                            ?.toLocalDate()
                                            ?.plusDays(1)
                        }
        )
        // currentReturnDate must be set, or the !! throws.
        val selectedIndex = newDateList.indexOfFirst {
            it.date == TicketInfoStore.instance.load()
                    .createTicketInfo()
                    .currentReturnDate!!
        }

        // If the stored return date is not in the filtered list, nothing is marked or loaded, but
        // the dates and flights are still refreshed.
        if (selectedIndex != -1) {
            markSelectedDate(newDateList, newDateList[selectedIndex])
            loadDateFlights(newDateList, selectedIndex)
        }

        view.updateDates(newDateList, "none")
        selectFirstAvailableFlight()
    }
}
