package payment

import checkin.tap
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.core.view.allViews
import api.dto.PnrResponse
import api.dto.ReservationDetailsRequest
import app.model3.PaymentOption
import app.model3.PaymentType
import app.model3.PgsReservationDetails
import app.network3.RetrofitProvider
import app.payment2.PaymentModel
import app.payment2.PaymentRequestFactory
import app.reservation.SsrFlowManager
import api.dto.BuyerInfo
import api.dto.CreateGiftCardRequest
import api.dto.CreateGiftCardResponse
import api.dto.CreditCardPayment
import api.dto.GiftContactPerson
import api.dto.Money
import api.dto.PaymentDetails
import api.dto.PhoneNumber
import backend.Backend
import backend.appApi
import com.lorberix.mea.pegasus.api.GiftCardApi
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import com.lorberix.mea.pegasus.api.PaymentApi
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.ui.payment.PaymentActivity
import com.lorberix.mea.pegasus.ui.payment.PaymentFragment
import com.lorberix.mea.pegasus.ui.payment.creditcard.CreditCardFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A reservation held and named through the stand-in, then the payment screen opened for it the way
 * the payment summary does (BookingPaymentPresenter): the reservation goes into the booking flow's
 * state (flow sets another flow up on it), its payment options are asked for and
 * PaymentActivity.newIntentFor carries them.
 */
fun openPaymentScreen(app: Application, pnr: PnrResponse? = null, flow: () -> Unit = {}): PaymentActivity {
    holdReservation(app, pnr ?: managebooking.Bookings.holdAndName(app))
    flow()
    val options = RetrofitProvider.getApi(PaymentApi::class)
        .getPaymentOptionList(PaymentRequestFactory.createPaymentRequest()).execute().body()!!
    val event = PaymentActivity.newIntentFor(PaymentModel(options.paymentOptionList!!.map { PaymentOption(it) }, options.referenceId))
    val activity = Robolectric.buildActivity(PaymentActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
    idle()
    return activity
}

val PaymentActivity.paymentFragment: PaymentFragment
    get() = supportFragmentManager.fragments.filterIsInstance<PaymentFragment>().single()

/** The card option opened by its header and the card typed in its form. */
fun typeCard(activity: PaymentActivity, number: String): CreditCardFragment {
    val card = activity.paymentFragment.childFragmentManager.findFragmentByTag("CreditCardFragment") as CreditCardFragment
    card.expandableView().headerView.tap()
    card.cardNumberInput().setText(number)
    card.cardHolderNameInput().setText("ADA LOVELACE")
    card.cardExpireDateInput().setText("12/30")
    card.cvvInput().setText("123")
    idle(2)
    return card
}

/** A tap on a payment option the screen draws as a Compose button (BKM Express, PayPal). */
fun tapPaymentOption(activity: PaymentActivity, type: PaymentType) {
    val option = activity.paymentFragment.getPaymentTypeViews().first { it.paymentType == type } as View
    fun clickable(node: SemanticsNode): SemanticsNode? =
        node.takeIf { SemanticsActions.OnClick in it.config } ?: node.children.firstNotNullOfOrNull { clickable(it) }
    val root = option.allViews.filterIsInstance<RootForTest>().single()
    clickable(root.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()
    idle(2)
}

/**
 * The submit encrypts the card with the app's public key, which the host can't load (native
 * MainSecrets): the test goes on behind that key and hands the screen's presenter the card as
 * the stand-in reads it.
 */
fun payByCard(activity: PaymentActivity, number: String = "4111111111111111") {
    val presenter = activity.paymentFragment.presenter
    val option = activity.paymentFragment.getPaymentOptions()!!.first { it.type == "CC" }
    presenter.pay(app.model3.CreditCardPayment(option.optionIdentifier, "ADA LOVELACE", number, "12", "30", "123", SsrFlowManager.getPriceInfo(), null))
    idle(3)
}

/** Lets the main looper and the app's background calls run. */
fun idle(times: Int = 10) = repeat(times) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    Thread.sleep(20)
}

/** Lets the app run until it starts its next activity. */
fun nextActivity(app: Application): Intent? {
    repeat(200) {
        shadowOf(app).nextStartedActivity?.let { return it }
        idle(1)
        Thread.sleep(80)
    }
    return null
}

/** A reservation held and named for Ada Lovelace (or [pnr]), as the booking flow's state holds it before payment. */
fun holdReservation(app: Application, pnr: PnrResponse = managebooking.Bookings.holdAndName(app)) {
    val details = appApi(app, PnrSearchApi::class.java).getReservationDetails(
        ReservationDetailsRequest(pnr.pnrNo!!, "Lovelace", pnr.pnrId, null, "TRY", null, null, null, null)
    ).execute().body()!!
    // A new booking starts from the state the app's start leaves (the splash resets it).
    SsrFlowManager.reset()
    SsrFlowManager.updateReservationDetails(PgsReservationDetails(details))
}


/** A gift card created as the purchase's preview step creates it (GiftCardSelectionFragment.createGiftCard), not yet paid. */
fun createdGiftCard(app: Application, buyerName: String = "Ada", buyerPhone: PhoneNumber = PhoneNumber("90", "532", "1234567")): CreateGiftCardResponse {
    val cards = appApi(app, GiftCardApi::class.java)
    val definition = cards.retrieveGiftCardList().execute().body()!!.giftCardGroupList!!.first().giftCardList.first()
    return cards.createGiftCard(
        CreateGiftCardRequest(
            "TRAVEL", definition.giftCardDefId,
            BuyerInfo(buyerName, "Lovelace", "${buyerName.lowercase()}@example.org", buyerPhone, null),
            GiftContactPerson("Grace", "Hopper", "grace@example.org", PhoneNumber("90", "533", "7654321")),
            null,
        )
    ).execute().body()!!
}

/**
 * A gift card bought through the stand-in as the purchase screens leave it (the first card on sale,
 * from its buyer, Ada Lovelace unless named, to Grace Hopper, 0533 765 4321) and paid by card, which
 * the test approves; its number.
 */
fun boughtGiftCard(app: Application, buyerName: String = "Ada", buyerPhone: PhoneNumber = PhoneNumber("90", "532", "1234567")): String {
    val card = createdGiftCard(app, buyerName, buyerPhone)
    Backend.approvePayments()
    appApi(app, PaymentApi::class.java).makePayment(
        "41.0", "29.0",
        PaymentDetails(
            operationType = PaymentOperationType.SELLGIFTCARD, masterpassPayment = null, chupopPayment = null,
            girogatePayment = null, redirectPayment = null,
            creditCardPayment = CreditCardPayment("CC", Money("TRY", null, null, null, null), "ADA LOVELACE", "4111111111111111", "12", "30", "123", null),
            eddPayment = null, ffPayment = null, bkmPayment = null, giftCardPayment = null, paypalPayment = null,
            invoiceInfo = null, pnrId = null, pnrNo = null, optionExtensionId = null, surName = null, smsSelected = null,
            campaignCode = null, campaignPinNumber = null, affiliate = null, giftCardDefId = card.giftCardDefId, giftCardId = card.giftCardId,
            status3D = null, billingData = null, transactionId = null, payload = null, referenceId = null, worldPaySessionId = null,
        )
    ).execute().body()!!
    Backend.approvePayments(false)
    return Backend.server.state.giftCards.getValue(card.giftCardId).number
}
