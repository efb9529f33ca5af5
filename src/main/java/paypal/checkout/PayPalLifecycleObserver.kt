/*
 * Forwards each ON_RESUME of the lifecycle it is added to into the PayPal client's handleResume.
 */
package paypal.checkout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class PayPalLifecycleObserver(private val payPalClient: PayPalClient) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        payPalClient.handleResume()
    }

}
