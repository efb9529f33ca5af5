package managebooking

import checkin.tap
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import api.dto.ConfirmOfferRequest
import api.dto.FilteredPnrByNoRequest
import api.dto.GetOfferRequest
import api.dto.ReservationDetailsRequest
import api.dto.SendFFVerificationCodeRequest
import api.dto.ValidateFFVerificationCodeRequest
import app.model3.PgsReservationDetails
import app.session.SessionManager2
import backend.Backend
import backend.appApi
import com.lorberix.mea.pegasus.api.OfferApi
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.SMSApi
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import com.lorberix.mea.pegasus.api.model.VerificationOperationTypeEnum
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.managebooking.flightlist.FlightListActivity
import com.lorberix.mea.pegasus.ui.managebooking.refund.offer.RefundOfferListActivity
import com.lorberix.mea.pegasus.ui.managebooking.refund.success.RefundSuccessActivity
import com.lorberix.mea.pegasus.ui.managebooking.refund.summary.RefundSummaryActivity
import com.renbefen.pegasus.R
import membership.Member
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Refund offers: a flight of a reservation paid partly with points is refunded through the offer the
 * refund asks for (the refund split as it was paid), and the member gets the points back.
 */
@RunWith(RobolectricTestRunner::class)
class RefundOfferTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        Member.signOut()
        Backend.stop()
    }

    @Test
    fun aFlightPaidWithPointsIsRefundedThroughItsOffer() {
        val account = Member.signIn(app)
        val booking = paidWithPoints(account)
        val found = appApi(app, PnrSearchApi::class.java)
            .getFilteredPnrByNo(FilteredPnrByNoRequest(booking.pnrNo, "Lovelace")).execute().body()!!
        // As the trip screen's refund action opens it: the reservation, its flight and the refund flow (9).
        val event = FlightListActivity.buildDestination(found.flightList!!.single().segmentId, PgsReservationDetails(found), 9)
        val list = Robolectric.buildActivity(FlightListActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
        list.findViewById<PGSButton>(R.id.ticket_operations_flight_list_button_action)!!.tap()
        val summaryIntent = settle(app)
        assertEquals(RefundSummaryActivity::class.java.name, summaryIntent?.component?.className)
        assertTrue(Backend.requests().contains("POST /refund/offer/availability"))

        val summary = Robolectric.buildActivity(RefundSummaryActivity::class.java, summaryIntent).setup().get()
        summary.findViewById<PGSButton>(R.id.refund_summary_button_action)!!.tap()
        val offersIntent = settle(app)
        assertEquals(RefundOfferListActivity::class.java.name, offersIntent?.component?.className)

        val offers = Robolectric.buildActivity(RefundOfferListActivity::class.java, offersIntent).setup().get()
        offers.findViewById<View>(R.id.refund_offer_button_action)!!.tap()
        settle(app)
        // The confirmed offer asks for the refund's confirmation; approving sends it.
        val confirm = offers.supportFragmentManager.fragments.filterIsInstance<GeneralDialogFragment>().single()
        confirm.requireView().findViewById<View>(R.id.fragment_dialog_general_button_primary)!!.tap()
        assertEquals(RefundSuccessActivity::class.java.name, settle(app)?.component?.className)
        assertEquals("CX", booking.status)
        // The points the reservation took come back as the refund's share of them (the bundle keeps its penalty).
        val returned = Backend.server.state.members.getValue(account.id).pointActivities.single { it.kind == "REFUND" }.points
        assertTrue(returned.signum() > 0 && returned < booking.pointsPaid)
    }

    /** A reservation made in the member's session, its points offer confirmed with the texted code and the rest paid by card. */
    private fun paidWithPoints(account: Member.Account): backend.Booking {
        val token = SessionManager2.token
        val pnr = Bookings.holdAndName(app, token = token)
        val points = Backend.pointsOf(account.id)!!
        val offer = appApi(app, OfferApi::class.java, token).getOffer(
            GetOfferRequest(points.toDouble(), pnr.pnrId!!, "TRY", true, PaymentOperationType.SELLPNR, null, null)
        ).execute().body()!!.mainOffer
        val sms = appApi(app, SMSApi::class.java, token)
        sms.sendFFVerificationCode(SendFFVerificationCodeRequest(VerificationOperationTypeEnum.BOOKING, pnr.pnrNo!!, points.toDouble(), account.phone.toModel(), null)).execute()
        sms.validateFFVerificationCode(ValidateFFVerificationCodeRequest(Backend.lastCode(pnr.pnrNo!!)!!, pnr.pnrNo!!, VerificationOperationTypeEnum.BOOKING)).execute()
        appApi(app, OfferApi::class.java, token).confirmOffer(
            ConfirmOfferRequest(offer.offerId, offer.offerType, ReservationDetailsRequest(pnr.pnrNo!!, "Lovelace", pnr.pnrId, PaymentOperationType.SELLPNR, "TRY", null, null, null, null))
        ).execute()
        Bookings.payByCard(app, pnr.pnrId!!)
        Backend.approvePayments(false)
        return Backend.server.state.booking(pnr.pnrId)!!.also { check(it.status == "TK" && it.pointsPaid.signum() > 0) }
    }
}
