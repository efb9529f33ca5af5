/*
 * Adapts the meal presenter to the check-in flow type: canSkip reports false, the passenger count
 * is built from CheckinSsrManager's eligible passengers, and the skip button text points to
 * baggage selection. The primary action runs onSkipOrContinue, and onSsrCleared opens the baggage
 * screen and closes the current one.
 */
package app.ssr.meal

import analytics3.AncillaryProduct
import app.checkin.CheckinSsrManager
import app.events2.EventSink
import insider.InsiderAnalyticsRepository
import app.localization.LocalizedStrings
import app.model3.PassengerCount
import analytics2.AnalyticsTracker
import com.lorberix.mea.pegasus.api.model.SsrFlowType
import com.lorberix.mea.pegasus.ui.ssr.baggage.BaggageActivity
import com.renbefen.pegasus.R

class SkipBaggageFlow(
    insiderAnalyticsRepository: InsiderAnalyticsRepository,
    analyticsService: EventSink
) : MealPresenter(insiderAnalyticsRepository, analyticsService) {
    override fun canSkip(): Boolean = false

    override val mealSummary: PassengerCount
        get() = PassengerCount(CheckinSsrManager.getEligiblePassengers())

    override fun getDefaultFlowType(): SsrFlowType = SsrFlowType.CHECK_IN

    override fun getSsrFlowTitle(): String = ""

    override fun getSsrFlowSubtitle(): String = ""

    override fun isSsrEnabledForFlow(): Boolean = false

    override fun isSsrBookable(): Boolean = true

    val skipButtonCount: Int
        get() = 1

    /**
     * The index is ignored, so every button position gets the same skip-to-baggage label.
     */
    override fun getSkipButtonText(index: Int): String =
        LocalizedStrings.getString(R.string.ssr_skipToBaggageSelection_button)

    /**
     * The new flag value is ignored; any change hides the dialog and shows an error.
     */
    override fun onFeatureFlagChanged(ffEnabled: Boolean) {
        hideDialogAndShowError()
    }

    override fun onSsrCleared() {
        val navigation = BaggageActivity.createNavigation()
        navigation.finishCurrentActivity = true
        view.onNavigationEvent(navigation)
    }

    override fun getFilteredSsrItems(): List<AncillaryProduct> =
        AnalyticsTracker.getSsrItems(true)

    override fun onPrimaryAction() {
        onSkipOrContinue()
    }

}
