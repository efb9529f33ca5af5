package payment

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.localization.LocalizedStrings
import com.lorberix.mea.pegasus.ui.payment.creditcard.CreditCardFragment
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Paying for a booking: the payment screen loads the reservation's options and its card option takes a card. */
@RunWith(RobolectricTestRunner::class)
class CardPaymentTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = backend.Backend.stop()

    @Test
    fun theCardOptionRefusesAnInvalidNumberAndTakesAValidCard() {
        val activity = openPaymentScreen(app)
        val card = activity.paymentFragment.childFragmentManager.findFragmentByTag("CreditCardFragment") as CreditCardFragment
        card.cardNumberInput().setText("4111 1111 1111")
        card.cardHolderNameInput().setText("ADA LOVELACE")
        card.cardExpireDateInput().setText("12/30")
        card.cvvInput().setText("123")
        idle(2)
        // the payment screen's submit button, on the total amount bar
        val submit = activity.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!
        assertTrue(submit.isShown)
        submit.performClick()
        idle(2)
        assertEquals(
            LocalizedStrings.getString(R.string.payment_creditCardNumberValidation_invalidChar_errorMessage),
            card.cardNumberInput().textInputLayout.error?.toString()
        )
        assertFalse(card.validate())

        card.cardNumberInput().setText("4111 1111 1111 1111")
        idle(2)
        submit.performClick()
        idle(2)
        assertNull(card.cardNumberInput().textInputLayout.error)
        assertTrue(card.validate())
    }
}
