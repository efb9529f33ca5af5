/*
 * Main-menu entry to the baggage step that reuses the booking logic. Its flow type and
 * payment-flow switch are settable fields rather than fixed values. It builds one indicator per
 * reservation flight and marks as selected the flight whose segment id matches the view subtitle.
 * A feature-flag change either shows a warning or delegates and then reloads the baggage
 * presenter.
 */
package ssr.baggage

import com.lorberix.mea.pegasus.api.model.SsrFlowType
import com.renbefen.pegasus.R
import app.events2.EventSink
import insider.InsiderAnalyticsRepository
import misano.MisaNoItemModel
import app.reservation.SsrFlowManager

class MainMenuBaggagePresenter(
    insiderAnalyticsRepository: InsiderAnalyticsRepository,
    analyticsService: EventSink,
) : BookingBaggagePresenter(insiderAnalyticsRepository, analyticsService) {

    /**
     * Returned by getDefaultFlowType, so it stays null for the SSR request until it is set.
     */
    var mainMenuFlowType: SsrFlowType? = null
    /**
     * Replaces the booking presenter's cached feature flag. While it is false, proceedLabel and
     * onSsrFlowFinished fall through to their other checks.
     */
    var mainMenuEnabled: Boolean = false

    override fun getSsrFlowTitle(): String = "pegasusMainMenuBaggageOpen"
    override fun getSsrFlowSubtitle(): String = "pegasus-spot-main-menu-baggage"

    override fun createIndicators(): ArrayList<MisaNoItemModel> {
        return arrayListOf<MisaNoItemModel>().apply {
            // A null flights list yields no indicators. Example: two flights with
            // getSelectedIndex() returning 0 give states 1 and 0.
            SsrFlowManager.getReservationInfo().flights?.forEachIndexed { index, _ ->
                add(MisaNoItemModel(index, true, if (index == getSelectedIndex()) 1 else 0))
            }
        }
    }

    override fun getDefaultFlowType(): SsrFlowType? {
        return mainMenuFlowType
    }

    override fun onResumeRefresh() {
        super.onResumeRefresh()
        insiderAnalyticsRepository.onMainMenuBaggageResumed()
    }

    override fun isPaymentFlowEnabled(): Boolean {
        return mainMenuEnabled
    }

    override fun isSsrBookable(): Boolean {
        return true
    }

    override fun onFeatureFlagChanged(ffEnabled: Boolean) {
        val segmentId = baggagePresenter?.segmentId.orEmpty()
        // A selectable segment only gets a warning dialog. Otherwise the superclass runs and the
        // baggage is reloaded. A missing baggage presenter throws IllegalArgumentException.
        if (isSegmentSelectable(ffEnabled, segmentId)) {
            showPointWarningDialog(
                R.string.ssr_baggage_selection_label,
                R.string.ssr_baggageSelectionBolBolWarning_message
            )
        } else {
            super.onFeatureFlagChanged(ffEnabled)
            baggagePresenter?.run { load() }
                ?: throw IllegalArgumentException("Active presenter should not be null")
        }
    }

    override fun onSsrSaved() {
        refreshIfNeeded()
    }

    override fun disableFeatureAndRefresh() {
        super.disableFeatureAndRefresh()
        // Reloads only when the first tab is selected.
        if (view.getSelectedIndex() == 0) {
            baggagePresenter?.load()
        }
    }

    /**
     * Returns 0 when the tab count is not 1 or there are no flights. With one tab it returns the
     * index of the flight whose own or connected segment id equals the subtitle, for example
     * subtitle C with flights [A, B connected to C] gives 1, and -1 when nothing matches.
     */
    override fun getSelectedIndex(): Int {
        with(view) {
            if (getTabCount() != 1) return 0
            val segmentId = getSubtitle()
            val flights = SsrFlowManager.getReservationInfo().flights ?: return 0
            flights.forEachIndexed { index, flight ->
                if (flight.segmentId == segmentId || (flight.connectedFlight?.segmentId == segmentId)) {
                    return index
                }
            }
        }
        return -1
    }
}
