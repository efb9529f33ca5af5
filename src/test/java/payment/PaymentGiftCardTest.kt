package payment

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import api.dto.PhoneNumber
import app.model3.FareAmount
import app.model3.PaymentOption
import app.network3.RetrofitProvider
import app.payment2.PaymentModel
import app.payment2.PaymentRequestFactory
import app.reservation.SsrFlowManager
import com.lorberix.mea.pegasus.api.PaymentApi
import com.lorberix.mea.pegasus.ui.giftcard.success.GiftCardPurchaseSuccessActivity
import backend.Backend
import com.lorberix.mea.pegasus.ui.booking.success.BookingSuccessActivity
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberView
import com.lorberix.mea.pegasus.ui.common.otp.OtpActivity
import com.lorberix.mea.pegasus.ui.payment.PaymentActivity
import currency2.CurrencyHelper
import com.lorberix.mea.pegasus.ui.payment.giftcard.PaymentGiftCardActivity
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The payment screen's gift card: a bought card, entered with a phone of its buyer or receiver, is found, applied to the payment and paid with it, or asks for a one-time code when it isn't the reservation contact's. */
@RunWith(RobolectricTestRunner::class)
class PaymentGiftCardTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = backend.Backend.stop()

    /**
     * The payment screen's gift card area opens the gift card screen, where the card's number and a
     * phone are entered and the card used; the screen's intent and the screen.
     */
    private fun useGiftCard(activity: PaymentActivity, number: String, areaCode: String, phoneNumber: String): Pair<Intent, PaymentGiftCardActivity> {
        // The gift card area's title.
        activity.findViewById<View>(R.id.layout_gift_card_text_view_title)!!.performClick()
        val next = nextActivity(app)
        assertEquals(PaymentGiftCardActivity::class.java.name, next?.component?.className)
        val entry = Robolectric.buildActivity(PaymentGiftCardActivity::class.java, next).setup().get()
        idle(3)
        entry.inputViewCardNo.setText(number)
        val phone = entry.findViewById<PGSPhoneNumberView>(R.id.activity_payment_giftcard_phone_number_view)!!
        phone.editTextAreaCode.setText(areaCode)
        phone.editTextPhoneNumber.setText(phoneNumber)
        entry.buttonUseCard.performClick()
        idle(5)
        return next!! to entry
    }

    @Test
    fun aGiftCardEnteredOnThePaymentScreenIsApplied() {
        val number = boughtGiftCard(app)
        val activity = openPaymentScreen(app)
        // The session currency the booking was made in, as the flight search leaves it.
        CurrencyHelper.setSelectedCurrency("TRY")
        val (request, entry) = useGiftCard(activity, number, "532", "1234567")
        // The card is found and, the reservation's contact being its buyer, needs no code: the screen hands it back.
        assertTrue(entry.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(entry).resultCode)
        val card = PaymentGiftCardActivity.getCardDataFromIntent(shadowOf(entry).resultIntent)!!
        assertEquals(number, card.cardNo)

        // Its result, handed back to the payment screen.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(entry).resultIntent)
        idle(3)
        assertTrue(activity.paymentFragment.isGiftCardApplied())

        // The payment goes with the card: its balance pays its part, the card the rest, and the booking is ticketed.
        Backend.approvePayments()
        payByCard(activity)
        assertEquals(BookingSuccessActivity::class.java.name, nextActivity(app)?.component?.className)
        val giftCard = Backend.server.state.giftCards.values.single { it.number == number }
        assertEquals(0, giftCard.balance.signum())
        assertEquals("TK", Backend.server.state.bookings.values.single { it.pnrNo == SsrFlowManager.getReservationInfo().paymentDetails!!.pnrNo }.status)
    }

    @Test
    fun aGiftCardBoughtAndPaidByCardEndsOnThePurchasesSuccessPage() {
        val card = createdGiftCard(app)
        // The payment screen as the preview step opens it for the created card (GiftCardSelectionFragment.onReservationGiftCardList).
        SsrFlowManager.reset()
        SsrFlowManager.reservationInfo.apply {
            flowType = 14
            priceInfo = FareAmount(card.fare)
        }
        CurrencyHelper.setSelectedCurrency("TRY")
        val options = RetrofitProvider.getApi(PaymentApi::class).getPaymentOptionList(PaymentRequestFactory.createPaymentRequest(card.giftCardId)).execute().body()!!
        val event = PaymentActivity.newIntentFor(PaymentModel(options.paymentOptionList!!.map { PaymentOption(it) }, options.referenceId,
            giftCardDefId = card.giftCardDefId, giftCardId = card.giftCardId))
        val activity = Robolectric.buildActivity(PaymentActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
        idle()
        Backend.approvePayments()
        payByCard(activity)

        val next = nextActivity(app)!!
        assertEquals(GiftCardPurchaseSuccessActivity::class.java.name, next.component?.className)
        val success = Robolectric.buildActivity(GiftCardPurchaseSuccessActivity::class.java, next).setup().get()
        // the card the stand-in issued, now paid
        val issued = Backend.server.state.giftCards.getValue(card.giftCardId)
        assertTrue(issued.paid)
        assertEquals(issued.number, success.uiModel.cardNumber)
    }

    @Test
    fun someoneElsesGiftCardAsksForTheCodeSentToItsReceiver() {
        val number = boughtGiftCard(app, "Charles", PhoneNumber("90", "535", "1112233"))
        val activity = openPaymentScreen(app)
        CurrencyHelper.setSelectedCurrency("TRY")
        val (_, entry) = useGiftCard(activity, number, "533", "7654321")
        // Neither its buyer nor its receiver is the reservation's contact: the code screen opens.
        assertEquals(OtpActivity::class.java.name, nextActivity(app)?.component?.className)
        assertFalse(entry.isFinishing)
        assertNotNull(Backend.lastCode("905337654321"))
    }
}
