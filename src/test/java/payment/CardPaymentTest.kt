package payment

import checkin.tap
import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.model3.CreditCardPayment
import app.reservation.SsrFlowManager
import api.dto.ReservationDetailsRequest
import app.model3.PgsReservationDetails
import backend.Backend
import backend.appApi
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import com.lorberix.mea.pegasus.ui.booking.freeze.success.FreezeSuccessActivity
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.booking.success.BookingSuccessActivity
import com.lorberix.mea.pegasus.ui.payment.PaymentActivity
import com.lorberix.mea.pegasus.ui.payment.CardInstalmentCountViewHolder
import com.lorberix.mea.pegasus.ui.payment.masterpass.addcard.MasterpassAddCardActivity
import androidx.test.core.app.ApplicationProvider
import app.localization.LocalizedStrings
import com.lorberix.mea.pegasus.ui.payment.creditcard.CreditCardFragment
import com.renbefen.pegasus.R
import com.lorberix.mea.pegasus.ui.webview.Secure3DActivity
import app.model3.PaymentType
import com.lorberix.mea.pegasus.ui.payment.paypal.PayPalPaymentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Paying for a booking: the payment screen loads the reservation's options and its card option takes a
 * card; a card payment the stand-in approves ends on the booking's success page, a declined one shows the error.
 */
@RunWith(RobolectricTestRunner::class)
class CardPaymentTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = backend.Backend.stop()

    @Test
    fun aRefusedNumberThenADeclinedCardThenAnApprovedOneEndsOnTheSuccessPage() {
        val activity = openPaymentScreen(app)
        val card = typeCard(activity, "4111 1111 1111")
        // the payment screen's submit button, on the total amount bar
        val submit = activity.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!
        assertTrue(submit.isShown)
        submit.tap()
        idle(2)
        assertEquals(
            LocalizedStrings.getString(R.string.payment_creditCardNumberValidation_invalidChar_errorMessage),
            card.cardNumberInput().textInputLayout.error?.toString()
        )
        assertNull(shadowOf(app).nextStartedActivity)

        // A valid card is sent, encrypted with the hidden key (payByCard goes on behind it): the stand-in declines it.
        card.cardNumberInput().setText("4111 1111 1111 1111")
        idle(2)
        assertTrue(card.validate())
        payByCard(activity)
        assertNull(shadowOf(app).nextStartedActivity)
        // the stand-in's decline, with its code
        assertTrue(shownDialogMessage(activity), shownDialogMessage(activity).contains("(01065)"))
        assertTrue(activity.paymentFragment.presenter.isBackNavigationEnabled())

        Backend.approvePayments()
        payByCard(activity)
        val next = nextActivity(app)!!
        assertEquals(BookingSuccessActivity::class.java.name, next.component!!.className)
        val pnrNo = SsrFlowManager.getReservationInfo().paymentDetails!!.pnrNo!!
        // the stand-in ticketed the reservation
        assertEquals("TK", Backend.server.state.bookings.values.single { it.pnrNo == pnrNo }.status)
        val success = Robolectric.buildActivity(BookingSuccessActivity::class.java, next).setup().get()
        idle(2)
        assertEquals(pnrNo, success.findViewById<TextView>(R.id.activity_booking_success_textview_pnr_no).text.toString())
        // the way home reads its word
        assertEquals(LocalizedStrings.getString(R.string.general_goToMainMenu_button), success.findViewById<TextView>(R.id.activity_booking_success_button_go_to_main_menu).text.toString())
    }

    @Test
    fun aTypedCardsBankOffersItsInstalmentsAndATappedOneShowsItsCommission() {
        val activity = openPaymentScreen(app)
        // BIN 411111: the data file's card option takes it, with instalments 1, 3 and 6
        val card = typeCard(activity, "4111 1111 1111 1111")
        idle(5)
        val rows = card.installmentRecyclerView()
        assertTrue(rows.isShown)
        assertEquals(3, rows.adapter!!.itemCount)
        // each row shows its instalment's text
        val texts = (0 until 3).map { (rows.findViewHolderForAdapterPosition(it) as CardInstalmentCountViewHolder).textviewInstallmentCount.text.toString() }
        assertEquals(card.getInstallments().map { it.installmentCount.text }, texts)
        assertEquals(3, texts.filter { it.isNotBlank() }.distinct().size)
        assertFalse(card.commissionFeeInfoText().isShown)
        rows.scrollToPosition(1)
        idle(2)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.tap()
        idle(2)
        assertEquals(3, card.getPaymentInfo().installmentCount)
        assertTrue(card.commissionFeeInfoText().isShown)
        assertEquals(card.getInstallments()[1].commissionAmountLabel, card.commissionFeeInfoText().text.toString())
    }

    @Test
    fun aCardItsBankChecksGoesThroughThe3DSecurePageToTheErrorThenToSuccess() {
        val activity = openPaymentScreen(app)
        typeCard(activity, "4000 0000 0000 3220")
        // The stand-in's bank asks 3-D Secure for this card: its page (posted by the web view) declines it.
        payByCard(activity, "4000000000003220")
        bankPage(activity)
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(shownDialogMessage(activity).isNotEmpty())

        Backend.approveThreeDSecure()
        payByCard(activity, "4000000000003220")
        bankPage(activity)
        assertEquals(BookingSuccessActivity::class.java.name, nextActivity(app)!!.component!!.className)
        val pnrNo = SsrFlowManager.getReservationInfo().paymentDetails!!.pnrNo!!
        assertEquals("TK", Backend.server.state.bookings.values.single { it.pnrNo == pnrNo }.status)
    }

    /** The bank's 3-D Secure page the payment opened, whose result goes back to the payment screen. */
    private fun bankPage(activity: PaymentActivity) {
        val request = nextActivity(app)!!
        assertEquals(Secure3DActivity::class.java.name, request.component!!.className)
        val page = Robolectric.buildActivity(Secure3DActivity::class.java, request).setup().get()
        idle(2)
        assertTrue(page.isFinishing)
        shadowOf(activity).receiveResult(request, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        idle(2)
    }

    private fun shownDialogMessage(activity: PaymentActivity): String {
        val dialogs = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        val dialog = dialogs.filterIsInstance<GeneralDialogFragment>().last()
        return (dialog as Fragment).requireView().findViewById<TextView>(R.id.fragment_dialog_general_text_view_message).text.toString()
    }

    @Test
    fun payPalOpensThePayPalCheckoutForTheOrderThePaymentServiceOpens() {
        val activity = openPaymentScreen(app)
        tapPaymentOption(activity, PaymentType.PYP)
        activity.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.tap()
        idle(3)

        // The checkout itself needs the app's hidden PayPal client id (native Secrets), so it is not started here.
        val checkout = nextActivity(app)!!
        assertEquals(PayPalPaymentActivity::class.java.name, checkout.component!!.className)
        val order = Backend.server.state.paymentOrders.values.single()
        assertEquals("PAYPAL-${order.orderId}", checkout.getStringExtra("key_paypal_order_id"))
        assertFalse(order.completed)
    }

    @Test
    fun theSavedCardsRegisterOpensMasterpasssAddCardScreen() {
        val activity = openPaymentScreen(app)
        val card = activity.paymentFragment.childFragmentManager.findFragmentByTag("CreditCardFragment") as CreditCardFragment
        card.expandableView().headerView.tap()
        idle(2)
        card.savedCardsRadioButton().tap()
        idle(3)
        activity.findViewById<View>(R.id.layoutMasterpassNewUserButtonRegisterCard)!!.tap()
        val next = nextActivity(app)!!
        assertEquals(MasterpassAddCardActivity::class.java.name, next.component!!.className)
        // Masterpass's own set-up reads the hidden native settings: its add-card screen is as far as a run goes.
        val form = Robolectric.buildActivity(MasterpassAddCardActivity::class.java, next).setup().get()
        idle(2)
        assertFalse(form.isFinishing)
    }

    @Test
    fun aPaidFareFreezeEndsOnTheFreezesSuccessPage() {
        // The freeze continues the booking (flow 8) with the option chosen on the freeze screen, as
        // the passenger step leaves it (PostBookingNavigator), and the details priced for it.
        val activity = openPaymentScreen(app) {
            val pnr = SsrFlowManager.getReservationInfo().paymentDetails!!
            SsrFlowManager.reservationInfo.flowType = 8
            SsrFlowManager.reservationInfo.recordLocator = "OPT24"
            val details = appApi(app, PnrSearchApi::class.java).getReservationDetails(
                ReservationDetailsRequest(pnr.pnrNo!!, "Lovelace", pnr.pnrId, PaymentOperationType.SELLOPTIONEXTENSION, "TRY", null, null, null, "OPT24")
            ).execute().body()!!
            SsrFlowManager.updateReservationDetails(PgsReservationDetails(details))
        }
        Backend.approvePayments()
        payByCard(activity)

        val next = nextActivity(app)!!
        assertEquals(FreezeSuccessActivity::class.java.name, next.component!!.className)
        val pnrNo = SsrFlowManager.getReservationInfo().paymentDetails!!.pnrNo!!
        assertEquals(pnrNo, next.getStringExtra("KEY_PNR_NO"))
        // the stand-in holds the fare longer instead of ticketing it
        val booking = Backend.server.state.bookings.values.single { it.pnrNo == pnrNo }
        assertEquals("OP" to "OPT24", booking.status to booking.optionExtensionId)
        Robolectric.buildActivity(FreezeSuccessActivity::class.java, next).setup()
    }
}
