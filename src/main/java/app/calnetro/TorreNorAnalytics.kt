/*
 * Sends the flight-assistant screen's user events to analytics through two paths. Methods that
 * take a TimelineAnalyticsContext build a UiEvent from its flight, pnrInfo, flightList, language
 * and isLogin fields and pass it to the injected tracker's trackMyFlights. The other methods call
 * the static AnalyticsTracker with fixed category, action, label and source strings. The only
 * state is the injected tracker, so the methods can be called in any order.
 */
package app.calnetro

import app.analytics.FirebaseAnalyticsTracker
import analytics2.AnalyticsTracker
import app.ancillary.Action
import app.ancillary.AssistantModule
import app.ancillary.Button2 as ButtonType
import app.ancillary.Shortcut
import app.analytics9.TimelineAnalyticsContext
import app.analytics9.UiEvent
import app.model3.SsrType2

class TorreNorAnalytics(
    private val analyticsService: FirebaseAnalyticsTracker
) {

    fun trackArrivalInfoCityGuideClick(context: TimelineAnalyticsContext) {
        // Every context-based method copies the same five context fields in the same order. Adding
        // a field to these events means changing each method.
        analyticsService.trackMyFlights(UiEvent.ArrivalInfoCityGuideClickEvent(context.flight, context.pnrInfo, context.flightList, context.language, context.isLogin))
    }

    fun trackBarcodeButtonClick(context: TimelineAnalyticsContext) { analyticsService.trackMyFlights(UiEvent.BarcodeButtonClickEvent(context.flight, context.pnrInfo, context.flightList, context.language, context.isLogin)) }

    fun trackModuleToggle(context: TimelineAnalyticsContext, module: AssistantModule, isExpanded: Boolean) {
        // true maps to Action.OPENING and false to Action.CLOSING. The module argument identifies
        // which section was toggled.
        analyticsService.trackMyFlights(UiEvent.ChevronClick(context.flight, context.pnrInfo, context.flightList, context.language, context.isLogin, module, if (isExpanded) Action.OPENING else Action.CLOSING))
    }

    fun trackCopyIfe(context: TimelineAnalyticsContext) { analyticsService.trackMyFlights(UiEvent.CopyIfeEvent(context.flight, context.pnrInfo, context.flightList, context.language, context.isLogin)) }

    fun trackCopyPnr(context: TimelineAnalyticsContext) { analyticsService.trackMyFlights(UiEvent.CopyPnrEvent(context.flight, context.pnrInfo, context.flightList, context.language, context.isLogin)) }

    fun trackMmbButtonClick(context: TimelineAnalyticsContext, buttonType: ButtonType, isPrioritized: Boolean) {
        // Both the button type and the isPrioritized flag are forwarded unchanged into the event.
        analyticsService.trackMyFlights(UiEvent.MmbButtonClick(context.flight, context.pnrInfo, context.flightList, context.language, context.isLogin, buttonType, isPrioritized))
    }

    fun trackInFlightPrivoNexClick(context: TimelineAnalyticsContext) { analyticsService.trackMyFlights(UiEvent.InFlightPrivoNexClickEvent(context.flight, context.pnrInfo, context.flightList, context.language, context.isLogin)) }

    fun trackOpenFlightClick(context: TimelineAnalyticsContext) { analyticsService.trackMyFlights(UiEvent.OpenFlightClickEvent(context.flight, context.pnrInfo, context.flightList, context.language, context.isLogin)) }

    fun trackShortcutEvent(context: TimelineAnalyticsContext, shortcut: Shortcut) { analyticsService.trackMyFlights(UiEvent.ShortcutButtonClick(context.flight, context.pnrInfo, context.flightList, context.language, context.isLogin, shortcut)) }

    /**
     * The four arguments are category, action, label and source. The static click methods here all
     * use "Travel Details" as the source.
     */
    fun trackAddFlightClick() { AnalyticsTracker.trackClickSource("Flight Assistant", "Click", "Add Flight", "Travel Details") }

    /**
     * Sends only an event name, with no flight context or extra parameters.
     */
    fun trackButtonClick() { AnalyticsTracker.trackEvent("Button Click") }

    fun trackMobileBoardingPassesClick() { AnalyticsTracker.trackClickSource("Flight Assistant", "Click", "Mobile Boarding Passes", "Travel Details") }

    /**
     * This is the only static click method whose first argument is "Purchase" instead of "Flight
     * Assistant".
     */
    fun trackPurchaseCheckinClick() { AnalyticsTracker.trackClickSource("Purchase", "Click", "Checkin", "Travel Details") }

    fun trackSsrSelected(ssrType: SsrType2) {
        // This when is exhaustive over the enum, so a new SsrType2 value will not compile
        // until it is mapped here.
        val ssrName = when (ssrType) {
            SsrType2.MEAL -> "Meal"
            SsrType2.IFE -> "IFE"
            SsrType2.SEAT -> "Seat"
            SsrType2.BAGGAGE -> "Baggage"
            // These four types map to an empty name rather than being skipped.
            SsrType2.FLEX, SsrType2.EQUIPMENT, SsrType2.NONE,SsrType2.WCH -> ""
        }
        // The event is sent even when ssrName is empty, so FLEX, EQUIPMENT, NONE and WCH
        // selections all report a blank label.
        AnalyticsTracker.trackClickSource("Flight Assistant", "Click", ssrName, "Travel Details")
    }

    /**
     * This uses trackTimedEvent with three arguments rather than a click source.
     */
    fun trackTravelDetailsDisplay() { AnalyticsTracker.trackTimedEvent("Flight Assistant", "Travel Details Display Action", "Mobile Boarding Passes") }
}
