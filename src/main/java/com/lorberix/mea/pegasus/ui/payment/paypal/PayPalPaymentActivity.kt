/*
 * Starts a PayPal checkout once the activity resumes and finishes as soon as the view model's
 * state reports completion. onCreate collects the state flow for the activity's lifetime, while
 * each onResume schedules startPayment after a 500 ms delay. The isIdle check keeps repeated
 * resumes from starting a second checkout. The order id is read from the current intent at that
 * moment, so onNewIntent swaps the intent first.
 */
package com.lorberix.mea.pegasus.ui.payment.paypal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import animation.getParcelableExtraCompat
import androidx.core.os.bundleOf
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.paypal.PayPalState
import app.paypal.PayPalViewModel

/**
 * Hosts a PayPal checkout for the order id passed in its intent and returns the
 * finished [PayPalState] as the activity result.
 */
class PayPalPaymentActivity : FragmentActivity() {

    private val viewModel: PayPalViewModel by viewModels()

    // -------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            // collectLatest drops handling of an older state when a newer one arrives, and any
            // finished state ends the activity.
            viewModel.state.collectLatest { uiState -> onUiState(uiState) }
        }
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // Without this, startPayment would keep reading the order id from the first intent.
        setIntent(newIntent)
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // startPayment runs 500 ms after every resume; lifecycleScope cancels this only when
            // the activity is destroyed, not on pause.
            delay(500)
            startPayment()
        }
    }

    // -------------------------------------------------------------------------
    // State handling
    // -------------------------------------------------------------------------

    private fun onUiState(uiState: PayPalState) {
        if (uiState.isFinished) {
            finishWithResult(uiState)
        }
    }

    private fun finishWithResult(result: PayPalState) {
        // The result code is always RESULT_OK, so the outcome is carried only by the PayPalState
        // extra.
        setResult(RESULT_OK, Intent().apply {
            putExtra(KEY_PAYPAL_RESULT, result)
        })
        finish()
    }

    private fun startPayment() {
        // Once the state has left idle, any later resume returns here without a second checkout.
        if (viewModel.state.value.isIdle.not())
            return
        // A missing extra becomes an empty order id rather than stopping the flow.
        val orderId = intent.getStringExtra(KEY_PAYPAL_ORDER_ID).orEmpty()
        viewModel.startCheckout(this, orderId)
    }

    // -------------------------------------------------------------------------
    // Navigator
    // -------------------------------------------------------------------------

    companion object Navigator {

        private const val KEY_PAYPAL_RESULT = "key_paypal_result"
        private const val KEY_PAYPAL_ORDER_ID = "key_paypal_order_id"

        /**
         * Start this activity for result.
         *
         * @param context current activity context.
         * @param paypalOrderId PayPal order id to check out.
         */
        fun start(context: Activity, paypalOrderId: String) {
            val intent = Intent(context, PayPalPaymentActivity::class.java)
            intent.putExtras(
                bundleOf(KEY_PAYPAL_ORDER_ID to paypalOrderId)
            )
            // Results arrive in the caller's onActivityResult under request code 65458.
            context.startActivityForResult(
                intent,
                65458,
            )
        }

        fun getResult(data: Intent): PayPalState? {
            // Returns null when the extra is absent.
            return data.getParcelableExtraCompat(KEY_PAYPAL_RESULT, PayPalState::class.java)
        }

    }
}
