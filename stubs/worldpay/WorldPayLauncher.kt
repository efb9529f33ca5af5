// Stands in for the WorldPay (Cardinal) 3-D Secure challenge SDK as the payment screen launches
// it. There is no card issuer to talk to here: every challenge passes, answered by an unsigned response
// JWT whose claims name the transaction and its payload, which the payment service checks before it decides.
package worldpay

import android.app.Activity
import android.content.Context
import org.json.JSONObject
import java.util.Base64

class WorldPayLauncher(private var context: Context) {

    enum class Status { SUCCESS, ERROR, FAILURE, NOACTION, TIMEOUT, CANCEL }

    /** The challenge's outcome and the response JWT the payment completes with (null without one). */
    data class Result(val status: Status, val data: String?)

    fun updateContext(context: Context) {
        this.context = context
    }

    suspend fun start(transactionId: String, payload: String, activity: Activity): Result {
        val claims = JSONObject().put("jti", transactionId).put("Payload", payload).toString()
        val encode = { text: String -> Base64.getUrlEncoder().withoutPadding().encodeToString(text.toByteArray()) }
        return Result(Status.SUCCESS, encode("{\"alg\":\"none\"}") + "." + encode(claims) + ".")
    }
}
