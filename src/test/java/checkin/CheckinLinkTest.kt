package checkin

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.dto.CompleteCheckinRequest
import api.dto.ObteMexRequest
import api.dto.PassengerSeat
import backend.Backend
import backend.appApi
import com.lorberix.mea.pegasus.api.CheckinApi
import com.lorberix.mea.pegasus.core.util.deeplink.navigator.DeepLinkNavigatorActivity
import com.lorberix.mea.pegasus.ui.checkin.passengerselection.CheckinPassengerSelectionActivity
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.lorberix.mea.pegasus.ui.splash.SplashActivity
import deeplink.DeepLinkKeyword
import app.gate.FlowGate
import app.checkin.CheckinSsrManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zenvalor.ZenvaLorListUiModel
import start.goOnBehindTheRootCheck

/** Check-in and boarding pass links, opened on the splash, resolved by the deep link navigator through the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CheckinLinkTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        // Links set the process-wide gate and check-in store; later tests start without them.
        FlowGate.suppressed = false
        CheckinSsrManager.checkinInfo.passengers.clear()
        Backend.stop()
    }

    /** The navigator a link opens on the splash (a rooted host's splash goes on behind its check as where it passes); it is started. */
    private fun navigate(link: String) {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        val next = awaitStart(app, DeepLinkNavigatorActivity::class.java.name) ?: run {
            splash.goOnBehindTheRootCheck()
            awaitStart(app, DeepLinkNavigatorActivity::class.java.name)
        }
        Robolectric.buildActivity(DeepLinkNavigatorActivity::class.java, next!!).setup()
    }

    private fun checkin() = appApi(app, CheckinApi::class.java)

    @Test
    fun aCheckInLinkWithACouponOpensThePassengerSelectionOfItsFlight() {
        val pnr = ticketedReservation(app)
        val coupon = checkin().retrieveCheckinFlights(ObteMexRequest(pnr, "Lovelace", true)).execute().body()!!
            .checkinOpenFlightList.single().checkinPassengerList!!.single().checkinData!!.couponId
        navigate(Uri.parse(DeepLinkKeyword.CHECK_IN.url).buildUpon().appendQueryParameter("couponId", coupon).build().toString())
        assertNotNull(awaitStart(app, CheckinPassengerSelectionActivity::class.java.name))
    }

    @Test
    fun aBoardingPassLinkOpensTheCheckedInPassengersBoardingPass() {
        val pnr = ticketedReservation(app)
        val flight = checkin().retrieveCheckinFlights(ObteMexRequest(pnr, "Lovelace", true)).execute().body()!!.checkinOpenFlightList.single()
        val done = checkin().completeCheckin(
            CompleteCheckinRequest(flight.legId!!, flight.segmentId, flight.checkinPassengerList!!.map { PassengerSeat(it.passengerId, "") })
        ).execute().body()!!
        val reference = done.checkinPassengerList!!.single().checkinData!!.encryptedText!!
        navigate(DeepLinkKeyword.BOARDING_PASS.url + "/" + reference)
        val modal = awaitStart(app, PgsContentModalActivity::class.java.name)!!
        val passes = modal.getParcelableExtra<ZenvaLorListUiModel>("KEY_UI_MODEL")!!.uiModelList
        assertEquals(listOf(pnr), passes.map { it.pnrNo })
        assertTrue(passes.single().barcodeData.isNotEmpty())
    }
}
