// Stands in for the WorldPay (Cardinal) 3-D Secure challenge SDK as the payment screen launches
// it. There is no card issuer to talk to here: every challenge ends as the SDK's "no action"
// outcome with no response JWT, and the payment service then decides on the payment itself.
package worldpay

import android.app.Activity
import android.content.Context

class WorldPayLauncher(private var context: Context) {

    enum class Status { SUCCESS, ERROR, FAILURE, NOACTION, TIMEOUT, CANCEL }

    /** The challenge's outcome and the response JWT the payment completes with (null without one). */
    data class Result(val status: Status, val data: String?)

    fun updateContext(context: Context) {
        this.context = context
    }

    suspend fun start(transactionId: String, payload: String, activity: Activity): Result =
        Result(Status.NOACTION, null)
}
