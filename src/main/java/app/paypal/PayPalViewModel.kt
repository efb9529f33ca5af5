/*
 * Runs a web checkout for one order and exposes its progress as a read-only StateFlow of
 * PayPalState that starts at Idle. startCheckout sets Start, builds a client from Secrets and the
 * activity, and passes this view model to it before handing over the request. The overrides a, c
 * and g then replace the state with Success, Canceled or Failure. The client field is set only
 * inside the launched coroutine, so onCleared must check it first.
 */
package app.paypal

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorberix.mea.pegasus.Secrets
import com.renbefen.pegasus.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PayPalViewModel : ViewModel(), d90.d_2 {
    private val stateFlow = MutableStateFlow<PayPalState>(PayPalState.Idle)
    val state = stateFlow.asStateFlow()

    private lateinit var payPalWebCheckoutClient: d90.a_2

    override fun a(result: d90.f_2) {
        updateState(PayPalState.Success(result.a(), result.b()))
    }

    override fun c() {
        updateState(PayPalState.Canceled)
    }

    override fun g(error: b90.j_2) {
        updateState(PayPalState.Failure(error.a(), error.b()))
    }

    /**
     * Any environment value other than exactly "sandbox", including a different letter case,
     * selects LIVE.
     */
    private fun environmentFor(secrets: Secrets) = when (secrets.environment) {
        "sandbox" -> b90.d_2.SANDBOX
        else -> b90.d_2.LIVE
    }

    private fun updateState(value: PayPalState) {
        // The lambda ignores the previous state, so the last call wins. StateFlow skips equal
        // values, so a repeated Canceled reaches collectors once.
        stateFlow.update {
            value
        }
    }

    fun startCheckout(activity: FragmentActivity, payPalOrderId: String) {
        // This is set synchronously, before the coroutine runs, so collectors see Start even while
        // the client is still being built.
        updateState(PayPalState.Start)
        viewModelScope.launch {
            val returnUrlScheme = activity.getString(R.string.paypal_return_url_scheme)
            val secrets = Secrets()
            val clientId = secrets.clientId
            val environment = environmentFor(secrets)
            val config = b90.c_2(clientId, environment)
            val request = d90.e_2(payPalOrderId, d90.b_2.PAYPAL)
            payPalWebCheckoutClient = d90.a_2(activity, config, returnUrlScheme)
            payPalWebCheckoutClient.j(this@PayPalViewModel)
            payPalWebCheckoutClient.k(request)
        }
    }

    override fun onCleared() {
        // The client only exists once a checkout has been started
        if (::payPalWebCheckoutClient.isInitialized) {
            payPalWebCheckoutClient.i()
        }
        super.onCleared()
    }
}
