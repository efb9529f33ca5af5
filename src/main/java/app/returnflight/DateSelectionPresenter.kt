/*
 * Runs a return-flight offer: the user picks a return date, the flights for it are fetched, and
 * the app moves to booking. showCalendarRange opens a one-way date picker under request code
 * 65534, and onActivityResultReceived writes the picked date into the shared TicketInfoStore fare
 * options. submitCampaign stores any campaign from the view, then calls loadAvailability. That
 * clears DailyFlightStore, fetches flights and hands a successful response to showBookingDetails.
 * Back presses never leave the screen directly.
 */
package app.returnflight

import android.content.Intent
import com.lorberix.mea.pegasus.ui.booking.BookingActivity
import com.lorberix.mea.pegasus.ui.booking.returnflightoffer.CampaignManager
import com.lorberix.mea.pegasus.ui.dateselection.SearchFlightDateSelectionActivity
import api.dto.AvailabilityResponse
import java.time.LocalDateTime
import ticketinfo.presenter.TicketInfoStore
import app.util4.toDate
import app.util4.toDisplayDateString
import app.util4.toLocalDate
import app.network3.NetworkException
import app.base.dialog.BaseDialogPresenter
import app.model3.PgsCampaign
import flight.search.ui.FlightDateSelectionUiModel
import app.flights.DailyFlightStore

class DateSelectionPresenter : BaseDialogPresenter<FlightDateSelectionView>() {

    /**
     * Reads only the first departure route. Each label is "Departure - Arrival", with a missing
     * city name left blank, and the return label is empty when the response has no return route.
     */
    private fun showBookingDetails(availabilityResponse: AvailabilityResponse) {
        val departureRoute = availabilityResponse.departureRouteList[0]
        val returnRoute = availabilityResponse.returnRoute

        val origin = departureRoute.departure.cityName.orEmpty()
            .plus(" - ").plus(departureRoute.arrival.cityName.orEmpty())
        val returnOrigin = returnRoute?.let {
            it.departure.cityName.orEmpty()
                .plus(" - ").plus(it.arrival.cityName.orEmpty())
        }.orEmpty()

        view.onNavigationEvent(
            BookingActivity.buildLaunchParams(
                origin,
                returnOrigin,
                false,
                returnFlightOffer = true
            )
        )
    }

    /**
     * The picker runs one-way, so the chosen day comes back in departureDate. It is stored as the
     * return date and turns the search into a round trip.
     */
    private fun applySelectedDate(dateResult: FlightDateSelectionUiModel) {
        val flightSearch = TicketInfoStore.ticketInfo.fareOptions
        flightSearch.returnDate = dateResult.departureDate
        flightSearch.currentReturnDate = dateResult.departureDate?.toLocalDate()
        flightSearch.roundTrip = true

        // A missing date shows as an empty string rather than leaving the old text.
        view.setReturnDate(
            dateResult.departureDate?.toLocalDate()?.toDisplayDateString().orEmpty()
        )
    }

    private fun dismissLoadingDialog() {
        loadingScreenDisplayer.dismiss()
    }

    private fun onFlightResponse(availabilityResponse: AvailabilityResponse) {
        loadingScreenDisplayer.dismiss()

        showBookingDetails(availabilityResponse)
    }

    /**
     * Only a NetworkException reaches onError. Any other throwable is dropped without feedback.
     */
    private fun onErrorResult(throwable: Throwable) {
        when (throwable) {
            is NetworkException -> onError(throwable.error)
        }
    }

    /**
     * The start day is both the preselected date and the lower bound. The upper bound is the day
     * after the end day, so an end on the 10th gives a bound on the 11th.
     */
    fun showCalendarRange(calendarStartDate: LocalDateTime, calendarEndDate: LocalDateTime) {
        view.onNavigationEvent(
            SearchFlightDateSelectionActivity.createNavigationEvent(
                FlightDateSelectionUiModel(
                    departureDate = calendarStartDate.toLocalDate().toDate(),
                    returnDate = null,
                    isRoundTrip = false,
                    calendarLowerBound = calendarStartDate.toLocalDate().toDate(),
                    calendarUpperBound = calendarEndDate.toLocalDate().plusDays(1L).toDate(),
                    forceOneWay = true,
                ),
                // Request code of the return date selection screen
                requestCode = 65534
            )
        )
    }

    /**
     * The copied campaign is always flagged true in its last argument. Availability is loaded
     * whether or not the view supplies a campaign.
     */
    fun submitCampaign() {
        view.getCampaign()?.let {
            CampaignManager.setSelectedCampaign(
                PgsCampaign(
                    it.campaignName,
                    it.campaignPinNumber,
                    it.campaignCode,
                    it.campaignStartDate,
                    it.campaignEndDate,
                    true
                )
            )
        }
        loadAvailability()
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        super.onActivityResultReceived(requestCode, resultCode, data)

        when(requestCode) {
            // Only a result coded "OKAY" with non-null data is applied. A cancelled or empty
            // result leaves the stored return date unchanged.
            65534 -> {
                data?.takeIf { resultCode == "OKAY" }
                    ?.let { SearchFlightDateSelectionActivity.getResultModel(it) }
                    ?.let(::applySelectedDate)
            }
        }
    }

    /**
     * Always returns true. When the base class does not handle the press, a warning is shown
     * instead of closing the screen.
     */
    override fun onBackPressed(): Boolean {
        if (super.onBackPressed()) {
            return true
        }
        view.showBackNavigationWarning()
        return true
    }

    fun loadAvailability() {
        // Clears earlier daily flights so the response reflects only this fetch.
        DailyFlightStore.clearAll()
        loadingScreenDisplayer.show()
        // The subscription is added to the presenter's disposables.
        DailyFlightStore.fetchDailyFlightsNow(ownerActivityId)
            .l {
                dismissLoadingDialog()
            }
            .subscribe({
                onFlightResponse(it)
            }, {
                onErrorResult(it)
            })
            .also(this::addDisposable)
    }
}
