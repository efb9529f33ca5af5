/*
 * Adds analytics and fixed answers to the availability summary flow: it sends events on continuing
 * and resuming, closes the summary after a bundle update, reads the flex flag from app settings
 * and always reports a return flight. The five use cases go straight to the superclass; only the
 * event sink is kept. insiderAnalyticsRepository is lateinit, so it must be set before
 * onResumeRefresh runs, and before continueBooking runs outside flow type 8, or the call throws.
 */
package app.booking.availability2

import analytics3.Analytics
import app.analytics9.FlightSelectedEvent
import app.reservation.SsrFlowManager
import app.events2.EventSink
import insider.InsiderAnalyticsRepository
import app.pnr.usecase.BoardingPassUseCase
import app.pnr.usecase.CabinBagUseCase
import app.pnr.usecase.CreateEasyPnrUseCase
import app.pnr.usecase.FareRequestUseCase
import app.pnr.usecase.PaymentStatusUseCase
import app.settings.AppSettings
import com.lorberix.mea.pegasus.ui.booking.availability.summary.SummaryState
import ticketinfo.presenter.TicketInfoStore

class AvailabilityViewModel(
    getApisTypeListUseCase: BoardingPassUseCase,
    createEasyPnrUseCase: CreateEasyPnrUseCase,
    searchFlexAvailabilityUseCase: PaymentStatusUseCase,
    searchOptionAvailabilityUseCase: CabinBagUseCase,
    suggestPrivoNexUseCase: FareRequestUseCase,
    private val analyticsService: EventSink) :
    AvailabilitySummaryViewModel(
        getApisTypeListUseCase,
        createEasyPnrUseCase,
        searchFlexAvailabilityUseCase,
        searchOptionAvailabilityUseCase,
        suggestPrivoNexUseCase) {

    lateinit var insiderAnalyticsRepository: InsiderAnalyticsRepository

    override fun continueBooking() {
        val ticketInfoStore = TicketInfoStore
        // For flow type 8 both analytics calls are skipped, but the parent continuation below
        // still runs.
        if (SsrFlowManager.getReservationInfo().flowType != 8) {
            insiderAnalyticsRepository.logEvent(Analytics.availabilityContinueEvent(false))
            // load() is called once for each field, so the two flights come from two separate
            // reads of the store.
            analyticsService.onTapEvent(
                FlightSelectedEvent.Params(
                    departureFlight = ticketInfoStore.load().departureFlight,
                    returnFlight = ticketInfoStore.load().returnFlight))
        }
        // Runs last, so both events are logged before the parent's continuation.
        super.continueBooking()
    }

    override fun onBundleUpdated(isBundleChanged: Boolean) {
        super.onBundleUpdated(isBundleChanged)
        // The dismiss state is emitted after the parent has handled the update, whether or not
        // isBundleChanged is true.
        emitEvent(SummaryState.DismissState)
    }

    override fun onResumeRefresh() {
        super.onResumeRefresh()
        // The page view is logged only after the parent refresh completes.
        insiderAnalyticsRepository.logPageView(Analytics.availabilityViewEvent())
    }

    override fun isFlexAvailable(): Boolean = AppSettings.isFlexEnabled()

    /**
     * Returns true in every case.
     */
    override fun isReturnFlight(): Boolean = true
}
