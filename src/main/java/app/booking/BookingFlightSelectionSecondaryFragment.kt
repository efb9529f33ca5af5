/*
 * Adds nothing on setup and adds Insider product tracking after the base analytics for each
 * selection. Back presses refresh the view, and search requests reuse the passenger count in the
 * stored ticket info's fare options.
 */
package app.booking

import analytics3.Analytics
import app.booking.availability.AvailabilityBundleUIModel
import app.model3.PassengerCount
import app.model3.PgsFlight
import insider.InsiderAnalyticsRepository
import javax.inject.Inject
import ticketinfo.presenter.TicketInfoStore

class BookingFlightSelectionSecondaryFragment : BookingFlightSelectionFragment() {
    @Inject
    lateinit var insiderAnalyticsRepository: InsiderAnalyticsRepository

    override fun setupFlightActions() {
    }

    override fun onFlightSelected(
        selectedFlight: PgsFlight,
        departureFlight: Boolean,
        selectedBundle: AvailabilityBundleUIModel
    ) {
        super.onFlightSelected(selectedFlight, departureFlight, selectedBundle)
        // Runs even when the base method returned early for flow type 10.
        insiderAnalyticsRepository.trackProduct(Analytics.insiderAttributes())
    }

    /**
     * Refreshes content after the base handling and always reports the back press as handled,
     * whatever the base returned.
     */
    override fun onBackPressed(): Boolean {
        super.onBackPressed()
        view.refreshContent()
        return true
    }

    override fun createSearchRequest(): PassengerCount {
        return TicketInfoStore.instance.load().fareOptions.passengerCount
    }
}
