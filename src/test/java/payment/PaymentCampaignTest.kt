package payment

import checkin.tap
import checkin.composeNodes
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.localization.LocalizedStrings
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.dto.FilteredPnrByIdRequest
import app.reservation.SsrFlowManager
import app.util4.DateFormatter
import backend.Backend
import backend.appApi
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.booking.success.BookingSuccessActivity
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.lorberix.mea.pegasus.ui.payment.PaymentActivity
import com.lorberix.mea.pegasus.ui.payment.campaign.AvailableCampaignsActivity
import com.lorberix.mea.pegasus.ui.payment.campaign.AvailableCampaignsFragment
import com.lorberix.mea.pegasus.ui.paymentsummary.PaymentSummaryActivity
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/**
 * The payment summary's invoice form and the payment screen's campaigns: the summary's invoice area opens the form,
 * which saves the invoice; the campaign area opens the reservation's campaigns, a wrong PIN is refused and the right
 * one lowers the flight fare and the screen's total; the booking is paid by card with the invoice.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentCampaignTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = backend.Backend.stop()

    @Test
    fun theSummarysInvoiceFormAndACampaignPinBeforeTheCardPayment() {
        holdReservation(app)
        // As the booking flow leaves it (flow 1).
        SsrFlowManager.reservationInfo.flowType = 1
        val pnrId = SsrFlowManager.getReservationInfo().pnrInfo!!.pnrId!!
        val before = flightFare(pnrId)
        val event = PaymentSummaryActivity.newInstance()
        val summary = Robolectric.buildActivity(PaymentSummaryActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
        idle()
        // The summary is drawn with nothing to wait for: no loading dialog stays over it.
        assertFalse(membership.loadingShown(summary))

        // The invoice form, from the reservation's passenger, saved with an address.
        summary.findViewById<View>(R.id.fragment_payment_summary_add_invoice_info)!!.tap()
        val invoiceIntent = nextActivity(app)!!
        assertEquals(PgsContentModalActivity::class.java.name, invoiceIntent.component?.className)
        val modal = Robolectric.buildActivity(PgsContentModalActivity::class.java, invoiceIntent).setup().get()
        fun shown(text: Int) = composeNodes(modal).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == LocalizedStrings.getString(text) } == true }
        // each node once the form draws it
        fun node(text: Int) = shown(text) ?: checkin.awaitThat { shown(text) != null }.let { shown(text)!! }
        node(R.string.passengerInformation_otherCitizen_label).tap()
        // the address field, drawn after its label
        val label = node(R.string.payment_invoiceArea_address_label)
        label.parent!!.children.dropWhile { it.id != label.id }.first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("1 Main Street"))
        idle(1)
        node(R.string.payment_invoiceArea_saveInvoice_button).tap()
        assertTrue(checkin.awaitThat { modal.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(modal).resultCode)
        shadowOf(summary).receiveResult(invoiceIntent, shadowOf(modal).resultCode, shadowOf(modal).resultIntent)
        // the summary shows the saved invoice, and its continue once enabled
        assertTrue(checkin.awaitThat { summary.findViewById<View>(R.id.fragment_payment_summary_linear_layout_invoice_form)!!.isShown })
        val proceed = summary.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!
        assertTrue(checkin.awaitThat { proceed.isEnabled })
        proceed.tap()
        val paymentIntent = nextActivity(app)!!
        assertEquals(PaymentActivity::class.java.name, paymentIntent.component?.className)
        val activity = Robolectric.buildActivity(PaymentActivity::class.java, paymentIntent).setup().get()
        idle()

        val total = SsrFlowManager.getPriceInfo().amount
        activity.findViewById<View>(R.id.layout_payment_campaign_container_select_campaign)!!.tap()
        val next = nextActivity(app)
        assertEquals(AvailableCampaignsActivity::class.java.name, next?.component?.className)
        val campaigns = Robolectric.buildActivity(AvailableCampaignsActivity::class.java, next).setup().get()
        val page = campaigns.supportFragmentManager.fragments.filterIsInstance<AvailableCampaignsFragment>().single()
        // the reservation's one campaign is listed
        checkin.awaitThat { page.radioGroupAvailableCampaigns.childCount > 0 }
        assertEquals(1, page.radioGroupAvailableCampaigns.childCount)
        // the code entry's choice reads its word
        assertEquals(LocalizedStrings.getString(R.string.campaigns_availableCampaignsScreen_codeEntry_label), page.radioButtonCodeEntry.text.toString())
        page.viewCampaignCodeTouchDelegate.tap()
        // a wrong PIN is refused: the list stays open
        page.inputViewCampaignCode.setText("9999")
        assertTrue(checkin.awaitThat { page.buttonContinue.isEnabled })
        page.buttonContinue.tap()
        assertTrue(checkin.awaitThat { !membership.loadingShown(campaigns) && membership.fragmentsOn(campaigns).any { it is GeneralDialogFragment } })
        assertFalse(campaigns.isFinishing)
        page.inputViewCampaignCode.setText("1234")
        assertTrue(checkin.awaitThat { page.buttonContinue.isEnabled })
        page.buttonContinue.tap()
        assertTrue(checkin.awaitThat { campaigns.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(campaigns).resultCode)
        assertEquals(0, before.multiply(BigDecimal("0.9")).setScale(2, java.math.RoundingMode.HALF_UP).compareTo(flightFare(pnrId)))
        shadowOf(activity).receiveResult(next!!, Activity.RESULT_OK, shadowOf(campaigns).resultIntent)
        // The screen shows the campaign applied and the total bar the total it lowered.
        assertTrue(checkin.awaitThat { activity.findViewById<TextView>(R.id.layout_payment_campaign_textview_applied_campaign_text)!!.text.isNotEmpty() })
        // once the reservation, read again, brings the lowered price
        val expected = total - (before - flightFare(pnrId))
        val bar = activity.findViewById<TextView>(R.id.layoutBookingTotalAmountTextViewAmount)!!
        checkin.awaitThat { SsrFlowManager.getPriceInfo().let { it.amount.compareTo(expected) == 0 && bar.text.toString() == it.label } }
        val lowered = SsrFlowManager.getPriceInfo()
        assertEquals(0, expected.compareTo(lowered.amount))
        assertEquals(lowered.label, bar.text.toString())

        Backend.approvePayments()
        payByCard(activity)
        assertEquals(BookingSuccessActivity::class.java.name, nextActivity(app)?.component?.className)
        // the paid reservation carries the summary's invoice
        assertEquals("1 Main Street", Backend.server.state.booking(pnrId)!!.invoice?.address)
    }

    @Test
    fun theSummarysReservationInfoOpensTheFlightsDetailsWithItsArrivalTime() {
        holdReservation(app)
        SsrFlowManager.reservationInfo.flowType = 1
        val event = PaymentSummaryActivity.newInstance()
        val summary = Robolectric.buildActivity(PaymentSummaryActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
        idle()
        summary.findViewById<View>(R.id.fragment_payment_summary_text_view_reservation_info_title)!!.tap()
        idle()
        // the departure's details, opened; with no connection its section shows the flight itself
        val details = summary.findViewById<View>(R.id.fragment_payment_summary_linear_layout_flight_fare_departure)!!
            .findViewById<View>(R.id.layout_payment_summary_flight_fare_layout_connection_info_section)!!
        assertTrue(details.isShown)
        val arrival = SsrFlowManager.getReservationInfo().departureFlight!!.arrivalDateTime!!
        assertEquals(DateFormatter.formatTime(arrival), details.findViewById<TextView>(R.id.layout_payment_summary_flight_fare_info_textview_arrival_time)!!.text.toString())
    }

    private fun flightFare(pnrId: String): BigDecimal = appApi(app, PnrSearchApi::class.java)
        .getFilteredPnrById(FilteredPnrByIdRequest(pnrId, null, null, null, null)).execute().body()!!
        .totalFareDetailList!!.single { it.code == "FLIGHT" }.amount!!.amount!!
}
