/*
 * Describes a screen that reports modal continue, cancel and exit clicks to analytics, and holds
 * shared default helpers for it. Page name and flow both come from the reservation's current
 * flowType, while each implementing screen supplies the three labels. A tracking helper sends its
 * event only when flow, page name and its own label are all non-null, and it sets the booking flow
 * type before sending.
 */
package app.galrovex

import analytics2.AnalyticsTracker
import app.analytics5.BookingAnalytics
import app.analytics5.DimensionCase
import app.analytics5.FlowType
import app.reservation.SsrFlowManager

interface AnalyticsScreen {

    object Defaults {
        /**
         * Reads the global reservation flowType and ignores the screen argument. For example,
         * flowType 6 gives "Checkin", and any value other than 1, 3 or 6 gives null, which stops
         * every tracking call below.
         */
        fun resolvePageName(screen: AnalyticsScreen) = when (SsrFlowManager.reservationInfo.flowType) {
            1 -> "Booking"
            3 -> "Main Menu"
            6 -> "Checkin"
            else -> null
        }

        /**
         * Uses the same flowType mapping as resolvePageName, so when a screen uses both defaults,
         * the two are null or non-null together.
         */
        fun resolveFlow(screen: AnalyticsScreen) = when (SsrFlowManager.reservationInfo.flowType) {
            1 -> FlowType.BOOKING
            3 -> FlowType.MAIN_MENU
            6 -> FlowType.CHECK_IN
            else -> null
        }

        /**
         * A screen opts out of this event by returning null for flow, pageName or continueLabel.
         * Otherwise BookingAnalytics gets the flow type first, and then the event is sent tagged
         * MODAL_CONTINUE.
         */
        fun trackContinue(screen: AnalyticsScreen) {
            val flow = screen.flow
            val pageName = screen.pageName
            val continueLabel = screen.continueLabel
            if (flow != null && pageName != null && continueLabel != null) {
                BookingAnalytics.setFlowType(flow)
                AnalyticsTracker.trackEvent(
                    pageName,
                    continueLabel,
                    dimensionCase = DimensionCase.MODAL_CONTINUE
                )
            }
        }

        /**
         * Same guard and order as trackContinue, but uses cancelLabel and MODAL_CANCEL.
         */
        fun trackCancel(screen: AnalyticsScreen) {
            val flow = screen.flow
            val pageName = screen.pageName
            val cancelLabel = screen.cancelLabel
            if (flow != null && pageName != null && cancelLabel != null) {
                BookingAnalytics.setFlowType(flow)
                AnalyticsTracker.trackEvent(
                    pageName,
                    cancelLabel,
                    dimensionCase = DimensionCase.MODAL_CANCEL
                )
            }
        }

        /**
         * Same guard and order as trackContinue, but uses exitLabel and MODAL_EXIT.
         */
        fun trackExit(screen: AnalyticsScreen) {
            val flow = screen.flow
            val pageName = screen.pageName
            val exitLabel = screen.exitLabel
            if (flow != null && pageName != null && exitLabel != null) {
                BookingAnalytics.setFlowType(flow)
                AnalyticsTracker.trackEvent(
                    pageName,
                    exitLabel,
                    dimensionCase = DimensionCase.MODAL_EXIT
                )
            }
        }
    }

    val flow: FlowType?

    val continueLabel: String?

    val cancelLabel: String?

    val exitLabel: String?

    val pageName: String?
}
