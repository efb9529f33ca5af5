package bestdeals

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.destination.DestinationRepository
import app.homepage2.HomePageUiModel
import app.remoteconfig.RemoteConfig2
import checkin.awaitStart
import checkin.awaitThat
import checkin.composeNodes
import checkin.composeNodesIn
import checkin.intent
import checkin.open
import checkin.tap
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.lorberix.mea.pegasus.ui.home.HomeMenuItem
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlinx.coroutines.runBlocking

/**
 * The best deals: the home screen's card lists the deals of a departure picked on it, its "see all" opens
 * the best deals page from that port and a deal opens its search.
 * The port matrix's store and the departures the picker lists are kept for the process: the test runs in a sandbox of
 * its own (the instrumented package it names holds nothing), as a new process would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["bestdeals.cardprocess"])
class BestDealsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The airline's parameters, which turn the best deals on, as the splash fetches them. */
    @Before
    fun parameters() {
        RemoteConfig2.fetchParameters(app)
        awaitThat { RemoteConfig2.isBestDealsConfigEnabled(app) }
    }

    @After
    fun stop() = backend.Backend.stop()

    /** The texts on screen, each Compose root laid out as a frame would (a lazy list composes its rows there). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun texts(activity: Activity): List<String> {
        activity.window.decorView.allViews.filterIsInstance<RootForTest>().forEach { it.measureAndLayoutForTest() }
        return composeNodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
    }

    private fun rows(list: RecyclerView): Int {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list.childCount
    }

    @Test
    fun aDeparturePickedOnTheHomeCardListsItsDealsAndADealOpensItsSearch() {
        val home = open<HomePageActivity>(HomePageActivity.createIntent().intent(app))
        val card = home.findViewById<View>(R.id.layoutHomePageContentBestDeals)
        // The port matrix, which the app's start loads (here the home's search card): the picker lists its known ports.
        assertTrue(awaitThat { runBlocking { DestinationRepository.getDestination("IST") } != null })
        // The port picker beside the card's title (a new user has no departure: it shows none).
        composeNodesIn(card.findViewById(R.id.layoutBestDealsComposeViewHeader)).first { SemanticsActions.OnClick in it.config }.tap()
        val request = awaitStart(app, PgsContentModalActivity::class.java.name)!!
        val picker = open<PgsContentModalActivity>(request)
        assertTrue(awaitThat { "Istanbul Airport" in texts(picker) })
        composeNodes(picker).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Istanbul Airport" }.tap()
        assertTrue(picker.isFinishing)
        shadowOf(home).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        val deals = card.findViewById<RecyclerView>(R.id.layoutBestDealsRecyclerView)
        assertTrue(awaitThat { (deals.adapter?.itemCount ?: 0) > 0 })
        assertTrue("Istanbul Airport" in texts(home))
        assertTrue(rows(deals) > 0)
        // "See all": the best deals page from the card's departure.
        composeNodesIn(card.findViewById(R.id.layoutBestDealsComposeViewFooter)).first { SemanticsActions.OnClick in it.config }.tap()
        assertEquals("IST", awaitStart(app, PgsContentModalActivity::class.java.name)!!.getStringExtra("KEY_UI_MODEL"))
        deals.getChildAt(0).findViewById<View>(R.id.itemMainMenuBestDealsTextViewDepartureArrivalCityName)!!.tap()
        val search = awaitStart(app, HomePageActivity::class.java.name)!!
        val model = search.extras!!.getParcelable<HomePageUiModel>("KEY_HOME_PAGE_UI_MODEL")!!.searchFlightModel!!
        assertEquals("IST", model.departurePortCode)
    }

    @Test
    fun theCardsLocationPromptButtonAsksForTheLocationPermission() {
        val home = open<HomePageActivity>(HomePageActivity.createIntent().intent(app))
        val header = home.findViewById<View>(R.id.layoutBestDealsComposeViewHeader)
        val button = app.getString(R.string.searchFlight_locationPermissionWidget_givePermission_button)
        assertTrue(awaitThat { button in texts(home) })
        composeNodesIn(header).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == button }.tap()
        val asked = shadowOf(home).lastRequestedPermission?.requestedPermissions.orEmpty()
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in asked)
    }
}
