package payment

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import api.dto.FilteredPnrByIdRequest
import app.reservation.SsrFlowManager
import backend.appApi
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.ui.payment.campaign.AvailableCampaignsActivity
import com.lorberix.mea.pegasus.ui.payment.campaign.AvailableCampaignsFragment
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/** The payment screen's campaigns: the campaign area opens the reservation's campaigns, and a campaign's PIN applies it. */
@RunWith(RobolectricTestRunner::class)
class PaymentCampaignTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = backend.Backend.stop()

    @Test
    fun aCampaignPinEnteredInTheCampaignListLowersTheFlightFare() {
        val activity = openPaymentScreen(app)
        val pnrId = SsrFlowManager.getReservationInfo().pnrInfo!!.pnrId!!
        val before = flightFare(pnrId)
        activity.findViewById<View>(R.id.layout_payment_campaign_container_select_campaign)!!.performClick()
        val next = nextActivity(app)
        assertEquals(AvailableCampaignsActivity::class.java.name, next?.component?.className)

        val campaigns = Robolectric.buildActivity(AvailableCampaignsActivity::class.java, next).setup().get()
        idle(3)
        val page = campaigns.supportFragmentManager.fragments.filterIsInstance<AvailableCampaignsFragment>().single()
        // the reservation's one campaign is listed
        assertEquals(1, page.radioGroupAvailableCampaigns.childCount)
        page.viewCampaignCodeTouchDelegate.performClick()
        page.inputViewCampaignCode.setText("1234")
        idle(1)
        page.buttonContinue.performClick()
        idle(5)

        assertTrue(campaigns.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(campaigns).resultCode)
        assertEquals("1234", AvailableCampaignsActivity.getUserPin(shadowOf(campaigns).resultIntent))
        assertEquals(0, before.multiply(BigDecimal("0.9")).setScale(2, java.math.RoundingMode.HALF_UP).compareTo(flightFare(pnrId)))
    }

    private fun flightFare(pnrId: String): BigDecimal = appApi(app, PnrSearchApi::class.java)
        .getFilteredPnrById(FilteredPnrByIdRequest(pnrId, null, null, null, null)).execute().body()!!
        .totalFareDetailList!!.single { it.code == "FLIGHT" }.amount!!.amount!!
}
