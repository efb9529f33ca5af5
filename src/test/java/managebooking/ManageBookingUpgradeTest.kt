package managebooking

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.allViews
import androidx.test.core.app.ApplicationProvider
import ancillaries.await
import app.localization.LocalizedStrings
import backend.Backend
import checkin.composeNodes
import checkin.tap
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexActivity
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.lorberix.mea.pegasus.ui.payment.PaymentActivity
import com.lorberix.mea.pegasus.ui.torrenor.main.TorreNorMainActivity
import com.renbefen.pegasus.R
import home.oldTravelAssistant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import payment.idle
import payment.payByCard

/**
 * The bundle upgrade of a ticketed reservation from manage booking: the trip's upgrade card opens the flight's upgrade
 * list, a bundle picked there is priced on the payment summary and paid by card; the paid payment's answer completes the upgrade.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ManageBookingUpgradeTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        oldTravelAssistant(app, false)
        Backend.stop()
    }

    @Test
    fun aBasicBundleIsUpgradedAndPaidFromTheTrip() {
        oldTravelAssistant(app, true)
        val booking = Bookings.ticketed(app, bundle = "BASIC")
        // The manage-booking link's lookup opens the trip; its upgrade card opens the upgrade list.
        val event = ObteMexActivity.buildDestination(23, booking.pnrNo, "Lovelace")
        val lookup = Robolectric.buildActivity(ObteMexActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
        lookup.findViewById<View>(R.id.pnr_search_button_search)!!.tap()
        val trip = Robolectric.buildActivity(TorreNorMainActivity::class.java, settle(app)).setup().get()
        tapText(trip, R.string.manageMyBooking_ssrDetails_torreNor_privoNex_button)
        val list = open(settle(app))

        // The flight's row opens its bundles; the first one up is picked and saved, and the list takes it back.
        tapText(list, R.string.privoNexList_button)
        val bundlesIntent = settle(app)!!
        val bundles = open(bundlesIntent)
        tapText(bundles, "+")
        tapText(bundles, R.string.privoNexList_bundleOptions_save_button)
        shadowOf(list).receiveResult(bundlesIntent, shadowOf(bundles).resultCode, shadowOf(bundles).resultIntent)
        tapText(list, R.string.privoNexList_proceedToPayment_button)
        val summary = open(settle(app))

        // The summary prices the upgrade as a charge; its proceed opens the payment screen.
        await { composeText(summary, LocalizedStrings.getString(R.string.reissueBundleSummary_paymentAmount_label)) }!!
        tapText(summary, R.string.reissueBundleSummary_proceed_button)
        val paymentIntent = settle(app)!!
        assertEquals(PaymentActivity::class.java.name, paymentIntent.component?.className)
        val payment = Robolectric.buildActivity(PaymentActivity::class.java, paymentIntent).setup().get()
        idle()
        payByCard(payment)
        await { payment.isFinishing.takeIf { it } }!!
        shadowOf(summary).receiveResult(paymentIntent, shadowOf(payment).resultCode, shadowOf(payment).resultIntent)
        // Paid, the upgrade is made at once: the summary shows its success with no second proceed.
        assertNotNull(await { composeText(summary, LocalizedStrings.getString(R.string.reissueBundle_continueToHomepage_button)) })
        assertEquals("ESSENTIALS", Backend.server.state.booking(booking.pnrId)!!.activeLegs().single().bundleId)
    }

    private fun open(intent: Intent?): PgsContentModalActivity {
        assertEquals(PgsContentModalActivity::class.java.name, intent?.component?.className)
        return Robolectric.buildActivity(PgsContentModalActivity::class.java, intent).setup().get()
    }

    /**
     * The Compose node of [activity] (or its dialog) whose text begins with [label]. The host never draws a frame, and a
     * screen whose content changes without changing its size is only measured on its next frame's draw (a lazy list
     * composes its rows there): each Compose root is laid out first, as a frame would.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun composeText(activity: Activity, label: String): SemanticsNode? {
        (ShadowDialog.getShownDialogs().mapNotNull { it.window?.decorView } + activity.window.decorView)
            .forEach { window -> window.allViews.filterIsInstance<RootForTest>().forEach { it.measureAndLayoutForTest() } }
        return composeNodes(activity).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.startsWith(label) } == true }
    }

    /** A tap on the Compose node of [activity] whose text begins with [label], once it shows enabled. */
    private fun tapText(activity: Activity, label: String) = await {
        composeText(activity, label)?.let { node -> generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config } }
            ?.takeIf { SemanticsProperties.Disabled !in it.config }
    }!!.tap()

    private fun tapText(activity: Activity, text: Int) = tapText(activity, LocalizedStrings.getString(text))
}
