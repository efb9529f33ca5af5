package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import core.AppHolder
import app.analytics8.FirebaseAnalyticsProvider
import app.analytics3.AnalyticsBundles
import analytics.flight.AnalyticsEventMapper
import mappers.CartBundles
import analytics.flight.PurchaseBundles
import analytics.flight.SsrBundleBuilder
import app.state.CounterState
import app.state.CurrentPaymentHolder
import app.events2.EventSink
import events.CartEvent
import events.ShippingPaymentEvent
import app.analytics9.SsrAnalyticsEvent
import app.analytics9.UiEvent

class FirebaseAnalyticsTracker : EventSink {

    /**
     * Resolved once, when the tracker is constructed, and reused for every event.
     */
    private val firebaseAnalytics: FirebaseAnalytics =
        FirebaseAnalyticsProvider.analytics(AppHolder)

    override fun onStateEvent(event: SsrAnalyticsEvent) {
        // Both SSR branches build an identical item bundle. Only the logged event name differs.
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
                // "view_item" and "add_to_cart" are also logged by onTapEvent, so SSR and cart
                // activity share these event names.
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

    override fun onTapEvent(event: CartEvent) {
       // Every cart branch builds the same bundle from flights, fare and PNR info. The branches
       // differ only in the event name.
       when(event){
           is CartEvent.AddItem,
           is CartEvent.RemoveItem,
           is CartEvent.UpdateItem -> {
               val bundle = CartBundles.buildCartBundle(
                   event.departureFlight,
                   event.returnFlight,
                   event.totalFare,
                   event.pnrInfo
               )
               firebaseAnalytics.logEvent("add_to_cart", bundle)
           }
           is CartEvent.ViewCart -> {
               val bundle = CartBundles.buildCartBundle(
                   event.departureFlight,
                   event.returnFlight,
                   event.totalFare,
                   event.pnrInfo
               )
               firebaseAnalytics.logEvent("view_cart", bundle)
           }
           is CartEvent.ViewItem -> {
               val bundle = CartBundles.buildCartBundle(
                   event.departureFlight,
                   event.returnFlight,
                   event.totalFare,
                   event.pnrInfo
               )
               firebaseAnalytics.logEvent("view_item", bundle)

           }
           is CartEvent.BeginCheckout -> {
               val bundle = CartBundles.buildCartBundle(
                   event.departureFlight,
                   event.returnFlight,
                   event.totalFare,
                   event.pnrInfo
               )
               firebaseAnalytics.logEvent("begin_checkout", bundle)
           }
       }
    }

    override fun onItemEvent(event: ShippingPaymentEvent) {
        when (event) {
            is ShippingPaymentEvent.AddShippingInfo -> {
                // Shipping uses the total bundle with the shipping method. Payment uses the
                // purchase bundle with method, type and total amount.
                val bundle =
                    PurchaseBundles.buildTotalBundle(event.priceSummary, event.shippingMethod)
                firebaseAnalytics.logEvent(
                    "add_shipping_info",
                    bundle
                )
            }
            is ShippingPaymentEvent.AddPaymentInfo -> {
                val bundle = PurchaseBundles.buildPurchaseBundle(
                    event.priceSummary,
                    event.paymentMethod,
                    event.paymentType, event.totalAmount
                )
                firebaseAnalytics.logEvent(
                    "add_payment_info",
                    bundle
                )
            }
        }
    }

    /**
     * Only resets the shared CounterState and CurrentPaymentHolder. Firebase itself keeps no state
     * here.
     */
    override fun clear() {
        CounterState.reset()
        CurrentPaymentHolder.reset()
    }

    /**
     * Not part of EventSink, so callers invoke it directly. The flight bundle is wrapped together
     * with the mapped event and logged as "my_flights".
     */
    fun trackMyFlights(event: UiEvent) {
        val departureFlight = event.flight
        val language = event.language
        val bundle =
            AnalyticsBundles.toEventBundle(
                AnalyticsEventMapper.buildFlightBundle(
                    event.flightList,
                    departureFlight,
                    language,
                    event.pnrInfo,
                    event.isLogin
                ),
                AnalyticsEventMapper.toAnalyticsEvent(event)
            )
        firebaseAnalytics.logEvent("my_flights", bundle)
    }
}
