package tracking

import analytics2.AnalyticsTracker
import android.os.Bundle
import app.reservation.SsrFlowManager

/** Named analytics events of the checkout, with their parameters. */
object EventTracker {
    fun logEvent(eventName: String, parameters: Bundle) {
        AnalyticsTracker.logEvent(eventName, parameters)
    }

    /** The user left the payment screen without paying. */
    fun logPaymentCancel() {
        logEvent("payment_cancel", EventParameters.checkout())
    }
}

object EventParameters {
    /** The checkout's currency and total, as the booking flow holds them. */
    fun checkout(): Bundle {
        val price = SsrFlowManager.getPriceInfo()
        return Bundle().apply {
            putString("currency", price.currencyCode)
            putString("value", price.amount.toPlainString())
        }
    }
}
