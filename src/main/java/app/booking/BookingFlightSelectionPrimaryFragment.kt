/*
 * Hides the amount on setup and adds Insider product tracking to each flight selection after the
 * base analytics. Search requests take their passenger count from the reservation info in
 * SsrFlowManager.
 */
package app.booking

import analytics3.Analytics
import app.booking.availability.AvailabilityBundleUIModel
import app.model3.PassengerCount
import app.model3.PgsFlight
import app.reservation.SsrFlowManager
import insider.InsiderAnalyticsRepository
import javax.inject.Inject

class BookingFlightSelectionPrimaryFragment : BookingFlightSelectionFragment() {
    @Inject
    lateinit var insiderAnalyticsRepository: InsiderAnalyticsRepository

    override fun setupFlightActions() {
        view.setAmountVisible(false)
    }

    public override fun onFlightSelected(
        selectedFlight: PgsFlight,
        departureFlight: Boolean,
        selectedBundle: AvailabilityBundleUIModel
    ) {
        // The Insider call still runs when the base method returns early for flow type 10.
        super.onFlightSelected(selectedFlight, departureFlight, selectedBundle)
        insiderAnalyticsRepository.trackProduct(Analytics.insiderAttributes())
    }

    override fun createSearchRequest(): PassengerCount {
        return PassengerCount(SsrFlowManager.reservationInfo.passengers)
    }
}
