/*
 * Turns app events into Firebase Analytics events. SSR state events become "view_item" or
 * "add_to_cart", with bundles from SsrBundleBuilder. Flight-selection and post-booking taps become
 * "add_to_cart" and "begin_checkout", with bundles from FlightBundleBuilder. SSR item events are
 * routed through the same state handler. clear resets two shared state holders, and trackMyFlights
 * logs "my_flights" when a caller invokes it directly.
 */
package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.Firebase
import app.analytics3.toEventBundle
import analytics.flight.AnalyticsEventMapper
import analytics.flight.FlightBundleBuilder
import analytics.flight.SsrBundleBuilder
import app.state.CounterState
import app.state.CurrentPaymentHolder
import app.events2.EventSink
import app.analytics9.FlightSelectedEvent
import app.analytics9.ItemEvent
import app.analytics9.PostBookingEvent
import app.analytics9.TapEvent
import app.analytics9.SsrAnalyticsEvent
import app.analytics9.UiEvent

class FirebaseAnalyticsTracker : EventSink {

    /**
     * Obtained once per tracker and used by every logEvent call below.
     */
    private val firebaseAnalytics: FirebaseAnalytics =
        Firebase.analytics

    override fun onStateEvent(event: SsrAnalyticsEvent) {
        // This `when` has no else branch, so any other SsrAnalyticsEvent subtype logs nothing.
        when(event){
            is SsrAnalyticsEvent.ViewSsrItemEvent -> {
                val bundle = SsrBundleBuilder.buildItemsBundle(
                    event.departureFlight,
                    event.returnFlight,
                    event.totalFare,
                    event.pnrInfo,
                    event.ssrAnalyticsData,
                    event.operationType
                )
                // Both SSR branches build the same bundle from the same six fields and differ only
                // in the event name.
                firebaseAnalytics.logEvent("view_item", bundle)
            }
            is SsrAnalyticsEvent.SsrItemAddToCartEvent -> {
                val bundle = SsrBundleBuilder.buildItemsBundle(
                    event.departureFlight,
                    event.returnFlight,
                    event.totalFare,
                    event.pnrInfo,
                    event.ssrAnalyticsData,
                    event.operationType
                )
                firebaseAnalytics.logEvent("add_to_cart", bundle)
            }
        }
    }

    override fun onTapEvent(event: TapEvent) {
        // Flights chosen go into the cart; the booking carried on past the passengers' details
        // begins the checkout (in the fare-freeze flow, step 8, as an option extension). Package
        // taps are logged by PackageTracker.
        when (event) {
            is FlightSelectedEvent.Params -> {
                // Passes no PNR and a false step-eight flag, unlike the post-booking branch, which
                // passes the event's own values.
                val bundle = FlightBundleBuilder.buildEcommerceItem(
                    null,
                    false,
                    event.departureFlight,
                    event.returnFlight
                )
                firebaseAnalytics.logEvent("add_to_cart", bundle)
            }
            is PostBookingEvent -> {
                val bundle = FlightBundleBuilder.buildEcommerceItem(
                    event.pnrNo,
                    event.isStepEight,
                    event.departureFlight,
                    event.returnFlight
                )
                // The step-eight flag from the event reaches the bundle builder unchanged, so one
                // event name covers both flows.
                firebaseAnalytics.logEvent("begin_checkout", bundle)
            }
        }
    }

    /**
     * Only item events that are also SsrAnalyticsEvents are forwarded, so a view event arriving
     * here still logs "view_item". Every other item event is ignored.
     */
    override fun onItemEvent(event: ItemEvent) {
        // Services added to the cart are logged as the SSR state events are.
        when (event) {
            is SsrAnalyticsEvent -> onStateEvent(event)
        }
    }

    /**
     * Resets the shared CounterState and CurrentPaymentHolder objects and leaves the Firebase
     * instance untouched.
     */
    override fun clear() {
        CounterState.reset()
        CurrentPaymentHolder.reset()
    }

    /**
     * This is not an EventSink override, so it runs only when called explicitly.
     */
    fun trackMyFlights(event: UiEvent) {
        val departureFlight = event.flight
        val language = event.language
        // Builds the flight bundle from the list, flight, language, PNR and login flag. It then
        // converts the bundle with toEventBundle, using the event that AnalyticsEventMapper
        // derives from this UiEvent.
        val bundle =
            AnalyticsEventMapper.buildFlightBundle(
                event.flightList,
                departureFlight,
                language,
                event.pnrInfo,
                event.isLogin
            ).toEventBundle(AnalyticsEventMapper.toAnalyticsEvent(event))
        firebaseAnalytics.logEvent("my_flights", bundle)
    }
}
