package com.lorberix.mea.pegasus.ui.payment.paypal

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.paypal.PayPalState
import app.paypal.PayPalViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The PayPal checkout screen hands the web checkout's outcome back to the payment screen as its
 * result.
 */
@RunWith(RobolectricTestRunner::class)
class PayPalPaymentActivityTest {

    private fun launch(): PayPalPaymentActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PayPalPaymentActivity::class.java)
            .putExtra("key_paypal_order_id", "ORDER-1")
        return Robolectric.buildActivity(PayPalPaymentActivity::class.java, intent).setup().get()
    }

    @Test
    fun approvedCheckoutFinishesWithTheOrderAndPayer() {
        val activity = launch()
        val viewModel = ViewModelProvider(activity)[PayPalViewModel::class.java]

        // The web checkout client reports the buyer's approval to the view model.
        viewModel.a(d90.f_2("ORDER-1", "PAYER-7"))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(
            PayPalState.Success("ORDER-1", "PAYER-7"),
            PayPalPaymentActivity.getResult(shadowOf(activity).resultIntent)
        )
    }

    @Test
    fun cancelledCheckoutFinishesWithCanceled() {
        val activity = launch()
        val viewModel = ViewModelProvider(activity)[PayPalViewModel::class.java]

        viewModel.c()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(PayPalState.Canceled, PayPalPaymentActivity.getResult(shadowOf(activity).resultIntent))
    }
}
