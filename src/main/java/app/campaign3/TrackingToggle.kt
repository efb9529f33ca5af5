/*
 * Sends a checkout or purchase event to FacebookEventLogger, but only while the reservation flow
 * type is 1; other flow types send nothing.
 */
package app.campaign3

import app.analytics10.FacebookEventLogger
import app.reservation.SsrFlowManager

class TrackingToggle {
    fun enableTracking() {
        if (SsrFlowManager.reservationInfo.flowType == 1) {
            FacebookEventLogger.logCheckout()
        }

    }

    fun disableTracking() {
        if (SsrFlowManager.reservationInfo.flowType == 1) {
            FacebookEventLogger.logPurchase()
        }
    }
}
