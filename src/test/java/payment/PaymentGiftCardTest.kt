package payment

import checkin.tap
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import api.dto.PhoneNumber
import app.reservation.SsrFlowManager
import com.lorberix.mea.pegasus.ui.giftcard.success.GiftCardPurchaseSuccessActivity
import backend.Backend
import com.lorberix.mea.pegasus.ui.booking.success.BookingSuccessActivity
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberView
import com.lorberix.mea.pegasus.ui.common.PGSRadioButton
import com.lorberix.mea.pegasus.ui.giftcard.landing.GiftCardLandingActivity
import com.lorberix.mea.pegasus.ui.giftcard.selection.GiftCardActivity
import com.lorberix.mea.pegasus.ui.giftcard.selection.contact.GiftCardContactFragment
import com.lorberix.mea.pegasus.ui.giftcard.selection.customization.GiftCardCustomizationFragment
import com.lorberix.mea.pegasus.ui.giftcard.selection.preview.CalbeTorFragment
import com.lorberix.mea.pegasus.ui.common.otp.OtpActivity
import com.lorberix.mea.pegasus.ui.common.otp.OtpFragment
import com.lorberix.mea.pegasus.ui.payment.PaymentActivity
import currency2.CurrencyHelper
import membership.Member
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
import java.math.BigDecimal

/** Gift cards: one bought from the landing screen through its steps and paid by card; on the payment screen a bought card, entered with a phone of its buyer or receiver, is found, applied to the payment and paid with it, or applied once the one-time code sent to its receiver is entered when it isn't the reservation contact's. */
@RunWith(RobolectricTestRunner::class)
class PaymentGiftCardTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun stop() {
        Member.signOut()
        backend.Backend.stop()
    }

    /**
     * The payment screen's gift card area opens the gift card screen, where the card's number and a
     * phone are entered and the card used; the screen's intent and the screen.
     */
    private fun useGiftCard(activity: PaymentActivity, number: String, areaCode: String, phoneNumber: String): Pair<Intent, PaymentGiftCardActivity> {
        // The gift card area's title.
        activity.findViewById<View>(R.id.layout_gift_card_text_view_title)!!.tap()
        val next = nextActivity(app)
        assertEquals(PaymentGiftCardActivity::class.java.name, next?.component?.className)
        val entry = Robolectric.buildActivity(PaymentGiftCardActivity::class.java, next).setup().get()
        idle(3)
        entry.inputViewCardNo.setText(number)
        val phone = entry.findViewById<PGSPhoneNumberView>(R.id.activity_payment_giftcard_phone_number_view)!!
        phone.editTextAreaCode.setText(areaCode)
        phone.editTextPhoneNumber.setText(phoneNumber)
        checkin.awaitThat { entry.buttonUseCard.isEnabled }
        entry.buttonUseCard.tap()
        return next!! to entry
    }

    @Test
    fun aGiftCardEnteredOnThePaymentScreenIsApplied() {
        val number = boughtGiftCard(app)
        val activity = openPaymentScreen(app)
        // The session currency the booking was made in, as the flight search leaves it.
        CurrencyHelper.setSelectedCurrency("TRY")
        val total = SsrFlowManager.getPriceInfo().amount
        val (request, entry) = useGiftCard(activity, number, "532", "1234567")
        // The card is found and, the reservation's contact being its buyer, needs no code: the screen hands it back.
        assertTrue(checkin.awaitThat { entry.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(entry).resultCode)
        val card = PaymentGiftCardActivity.getCardDataFromIntent(shadowOf(entry).resultIntent)!!
        assertEquals(number, card.cardNo)

        // Its result, handed back to the payment screen.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(entry).resultIntent)
        checkin.awaitThat { activity.paymentFragment.isGiftCardApplied() && (total - card.fare.amount).compareTo(SsrFlowManager.getPriceInfo().amount) == 0 }
        assertTrue(activity.paymentFragment.isGiftCardApplied())
        // Its balance comes off what is left to pay.
        assertEquals(0, (total - card.fare.amount).compareTo(SsrFlowManager.getPriceInfo().amount))

        // The payment goes with the card: its balance pays its part, the card the rest, and the booking is ticketed.
        Backend.approvePayments()
        payByCard(activity)
        assertEquals(BookingSuccessActivity::class.java.name, nextActivity(app)?.component?.className)
        val giftCard = Backend.server.state.giftCards.values.single { it.number == number }
        assertEquals(0, giftCard.balance.signum())
        assertEquals("TK", Backend.server.state.bookings.values.single { it.pnrNo == SsrFlowManager.getReservationInfo().paymentDetails!!.pnrNo }.status)
    }

    @Test
    fun aGiftCardBoughtFromTheLandingScreenAndPaidByCardEndsOnThePurchasesSuccessPage() {
        // A member opens the gift card landing screen (as the gift card link opens it) and buys,
        // from the booking state the app's start leaves (the splash resets it).
        SsrFlowManager.reset()
        Member.signIn(app)
        val landing = Robolectric.buildActivity(GiftCardLandingActivity::class.java, Intent(app, GiftCardLandingActivity.createInfo().clazz)).setup().get()
        landing.findViewById<View>(R.id.activity_giftcard_landing_button_buy_giftcard).tap()
        val giftCard = Robolectric.buildActivity(GiftCardActivity::class.java, nextActivity(app)).setup().get()
        idle()
        val next = giftCard.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)

        // Selection: the stand-in's cards on sale, by currency; the 500 lira card.
        val amounts = giftCard.supportFragmentManager.fragments.filterIsInstance<GiftCardCustomizationFragment>().single().requireView()
            .findViewById<ViewGroup>(R.id.layout_gift_card_amount_column_first).parent as ViewGroup
        views(amounts).filterIsInstance<PGSRadioButton>().single { it.text.startsWith("500.00") }.tap()
        // and a message on the card
        val customization = giftCard.supportFragmentManager.fragments.filterIsInstance<GiftCardCustomizationFragment>().single()
        customization.recyclerView.scrollToPosition(customization.recyclerView.adapter!!.itemCount - 1)
        idle(1)
        customization.requireView().findViewById<PGSInputView>(R.id.list_item_giftcard_card_input_view_message).setText("Happy travels")
        next.tap()
        idle()

        // Contact: the buyer is the member; the card goes to someone else, with no Turkish id number.
        assertEquals(1, giftCard.currentPage)
        val contact = giftCard.supportFragmentManager.fragments.filterIsInstance<GiftCardContactFragment>().single().requireView()
        contact.findViewById<View>(R.id.layout_giftcard_contact_from_radio_button_ssn_other).tap()
        contact.findViewById<View>(R.id.fragment_giftcard_contact_layout_to).apply {
            findViewById<PGSInputView>(R.id.layout_giftcard_contact_input_view_name).setText("Grace")
            findViewById<PGSInputView>(R.id.layout_giftcard_contact_input_view_surname).setText("Hopper")
            findViewById<PGSInputView>(R.id.layout_giftcard_contact_input_view_email).setText("grace@example.org")
            findViewById<PGSPhoneNumberView>(R.id.layout_giftcard_contact_phone_view).apply { editTextAreaCode.setText("533"); editTextPhoneNumber.setText("7654321") }
        }
        next.tap()
        idle()

        // Preview: the terms accepted, on to payment, which creates the card at the stand-in.
        assertEquals(2, giftCard.currentPage)
        val preview = giftCard.supportFragmentManager.fragments.filterIsInstance<CalbeTorFragment>().single()
        preview.recyclerView.scrollToPosition(preview.adapter.itemCount - 1)
        idle(1)
        preview.requireView().findViewById<View>(R.id.list_item_giftcard_preview_terms_checkbox_conditions).tap()
        next.tap()
        val payment = nextActivity(app)!!
        assertEquals(PaymentActivity::class.java.name, payment.component?.className)
        val created = Backend.server.state.giftCards.values.single()
        assertEquals(0, created.amount.compareTo(BigDecimal(500)))
        assertEquals("905337654321", created.receiverPhone.digits)

        val activity = Robolectric.buildActivity(PaymentActivity::class.java, payment).setup().get()
        idle()
        // the card option's form shows though the purchase has no reservation
        assertTrue(typeCard(activity, "4111 1111 1111 1111").cardNumberInput().isShown)
        // the screen's bar offers to pay
        val pay = activity.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!
        assertTrue(pay.isShown && pay.isEnabled)
        Backend.approvePayments()
        payByCard(activity)

        val done = nextActivity(app)!!
        assertEquals(GiftCardPurchaseSuccessActivity::class.java.name, done.component?.className)
        val success = Robolectric.buildActivity(GiftCardPurchaseSuccessActivity::class.java, done).setup().get()
        idle()
        // the card the stand-in issued, now paid, shown with its number, amount and message in their places
        assertTrue(created.paid)
        assertTrue(success.findViewById<TextView>(R.id.layout_gift_card_textview_gift_card_title).text.contains(created.number))
        assertTrue(success.findViewById<TextView>(R.id.layout_gift_card_textview_amount).text.startsWith("500.00"))
        assertEquals("Happy travels", success.findViewById<TextView>(R.id.layout_gift_card_textview_message).text.toString())
    }

    private fun views(view: View): List<View> =
        if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else listOf(view)

    @Test
    fun someoneElsesGiftCardIsAppliedWithTheCodeSentToItsReceiver() {
        val number = boughtGiftCard(app, "Charles", PhoneNumber("90", "535", "1112233"))
        val activity = openPaymentScreen(app)
        CurrencyHelper.setSelectedCurrency("TRY")
        val (request, entry) = useGiftCard(activity, number, "533", "7654321")
        // Neither its buyer nor its receiver is the reservation's contact: the code screen opens.
        val codeRequest = nextActivity(app)!!
        assertEquals(OtpActivity::class.java.name, codeRequest.component?.className)
        assertFalse(entry.isFinishing)
        val otpActivity = Robolectric.buildActivity(OtpActivity::class.java, codeRequest).setup().get()
        val otp = otpActivity.supportFragmentManager.fragments.filterIsInstance<OtpFragment>().single()
        fun enter(code: String) {
            // Typed, then a user's pause, in which the form checks the typing (50 ms after it stops; the submit shows
            // enabled from the start): a check still pending when the stand-in's instant answer came cleared its error.
            otp.inputView.setText(code)
            Thread.sleep(300)
            idle(1)
            val submit = otp.requireView().findViewById<View>(R.id.fragment_otp_button_submit)!!
            checkin.awaitThat { submit.isEnabled }
            submit.tap()
        }

        // A wrong code: the screen's error, and the screen stays.
        val code = Backend.lastCode("905337654321")!!
        enter(if (code == "000000") "111111" else "000000")
        checkin.awaitThat { otp.inputView.error != null }
        assertFalse(otpActivity.isFinishing)
        assertNotNull(otp.inputView.error)

        // The code sent to the receiver: the code screen, then the gift card screen hand the card back, and the payment screen applies it.
        enter(code)
        assertTrue(checkin.awaitThat { otpActivity.isFinishing })
        shadowOf(entry).receiveResult(codeRequest, Activity.RESULT_OK, shadowOf(otpActivity).resultIntent)
        assertTrue(checkin.awaitThat { entry.isFinishing })
        assertEquals(number, PaymentGiftCardActivity.getCardDataFromIntent(shadowOf(entry).resultIntent)!!.cardNo)
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(entry).resultIntent)
        assertTrue(checkin.awaitThat { activity.paymentFragment.isGiftCardApplied() })
    }
}
