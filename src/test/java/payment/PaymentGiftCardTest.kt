package payment

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberView
import currency2.CurrencyHelper
import com.lorberix.mea.pegasus.ui.payment.giftcard.PaymentGiftCardActivity
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The payment screen's gift card: a bought card, entered with its buyer's phone, is found and applied to the payment. */
@RunWith(RobolectricTestRunner::class)
class PaymentGiftCardTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = backend.Backend.stop()

    @Test
    fun aGiftCardEnteredOnThePaymentScreenIsApplied() {
        val number = boughtGiftCard(app)
        val activity = openPaymentScreen(app)
        // The session currency the booking was made in, as the flight search leaves it.
        CurrencyHelper.setSelectedCurrency("TRY")
        // The gift card area's title.
        activity.findViewById<View>(R.id.layout_gift_card_text_view_title)!!.performClick()
        val next = nextActivity(app)
        assertEquals(PaymentGiftCardActivity::class.java.name, next?.component?.className)

        val entry = Robolectric.buildActivity(PaymentGiftCardActivity::class.java, next).setup().get()
        idle(3)
        entry.inputViewCardNo.setText(number)
        val phone = entry.findViewById<PGSPhoneNumberView>(R.id.activity_payment_giftcard_phone_number_view)!!
        phone.editTextAreaCode.setText("532")
        phone.editTextPhoneNumber.setText("1234567")
        entry.buttonUseCard.performClick()
        idle(5)
        // The card is found and, the reservation's contact being its buyer, needs no code: the screen hands it back.
        assertTrue(entry.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(entry).resultCode)
        val card = PaymentGiftCardActivity.getCardDataFromIntent(shadowOf(entry).resultIntent)!!
        assertEquals(number, card.cardNo)

        shadowOf(activity).receiveResult(next, Activity.RESULT_OK, shadowOf(entry).resultIntent)
        idle(3)
        assertTrue(activity.paymentFragment.isGiftCardApplied())
    }
}
