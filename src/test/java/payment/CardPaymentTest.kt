package payment

import android.app.Application
import android.os.Looper
import android.view.View
import app.localization.LocalizedStrings
import androidx.test.core.app.ApplicationProvider
import api.dto.AvailabilitySearchCriteria
import api.dto.ContactPersonDetailed
import api.dto.CreateEasyPnrRequest
import api.dto.FlightPnr
import api.dto.FlightSearch
import api.dto.Passenger
import api.dto.PhoneNumber
import api.dto.ReservationDetailsRequest
import api.dto.UpdateEasyPnrRequest
import app.model3.PaymentOption
import app.model3.PgsReservationDetails
import app.network3.RetrofitProvider
import app.payment2.PaymentModel
import app.payment2.PaymentRequestFactory
import app.reservation.SsrFlowManager
import backend.appApi
import com.lorberix.mea.pegasus.api.AvailabilityApi
import com.lorberix.mea.pegasus.api.PaymentApi
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.ReservationApi
import com.lorberix.mea.pegasus.api.model.Gender
import com.lorberix.mea.pegasus.ui.payment.PaymentActivity
import com.lorberix.mea.pegasus.ui.payment.PaymentFragment
import com.lorberix.mea.pegasus.ui.payment.creditcard.CreditCardFragment
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate

/** Paying for a booking: the payment screen loads the reservation's options and takes a card. */
@RunWith(RobolectricTestRunner::class)
class CardPaymentTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = backend.Backend.stop()

    @Test
    fun theCardOptionRefusesAnInvalidNumberAndTakesAValidCard() {
        val activity = openPaymentScreen()
        val card = cardOption(activity)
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

    private fun cardOption(activity: PaymentActivity): CreditCardFragment {
        val payment = activity.supportFragmentManager.fragments.filterIsInstance<PaymentFragment>().single()
        return payment.childFragmentManager.findFragmentByTag("CreditCardFragment") as CreditCardFragment
    }

    private fun openPaymentScreen(): PaymentActivity {
        val pnr = holdAndName()
        // What the payment summary does before it opens the payment screen (BookingPaymentPresenter).
        val details = appApi(app, PnrSearchApi::class.java).getReservationDetails(
            ReservationDetailsRequest(pnr.pnrNo!!, "Lovelace", pnr.pnrId, null, "TRY", null, null, null, null)
        ).execute().body()!!
        SsrFlowManager.updateReservationDetails(PgsReservationDetails(details))
        val options = RetrofitProvider.getApi(PaymentApi::class)
            .getPaymentOptionList(PaymentRequestFactory.createPaymentRequest()).execute().body()!!
        val model = PaymentModel(options.paymentOptionList!!.map { PaymentOption(it) }, options.referenceId)
        val event = PaymentActivity.newIntentFor(model)
        val intent = android.content.Intent(app, event.clazz).putExtras(event.bundle!!)
        val activity = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
        idle()
        val payment = activity.supportFragmentManager.fragments.filterIsInstance<PaymentFragment>().single()
        val card = payment.childFragmentManager.findFragmentByTag("CreditCardFragment") as CreditCardFragment?
        assertNotNull(card)
        return activity
    }

    private fun idle(times: Int = 10) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        Thread.sleep(20)
    }

    private fun holdAndName(): api.dto.PnrResponse {
        val date = LocalDate.now().plusDays(10)
        val flight = appApi(app, AvailabilityApi::class.java).searchAvailability(
            AvailabilitySearchCriteria(listOf(FlightSearch("ESB", "IST", date, null)), 0, 1, 0, 0, 0, null,
                null, null, null, null, null, null, null, null)
        ).execute().body()!!.departureRouteList.single().dailyFlightList.single { it.date == date }.flightList!!.first()
        val held = appApi(app, ReservationApi::class.java).createEasyPnr(
            CreateEasyPnrRequest(1, listOf(FlightPnr(null, flight.segmentId, null, null, "ESSENTIALS", null, null, true, null, null)),
                false, "TRY", false, 0, 0, 0, null, null, null, null, null, null, null, null)
        ).execute().body()!!
        return appApi(app, ReservationApi::class.java).updateEasyPnr(
            UpdateEasyPnrRequest(
                ContactPersonDetailed("Ada", "Lovelace", "TR", "ada@example.org", PhoneNumber("90", "532", "1234567")),
                false, held.pnrId!!, false, false, false, "TRY", false,
                listOf(Passenger(Gender.F, held.passengerSummaryList!!.single().passengerId!!, LocalDate.of(1990, 1, 2), name = "Ada", surname = "Lovelace")),
                null, null, null,
            )
        ).execute().body()!!
    }
}
