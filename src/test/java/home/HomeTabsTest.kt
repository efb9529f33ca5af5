package home

import android.app.Application
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.localization.LocalizedStrings
import checkin.tap
import app.startup2.AppInitFacade
import api.dto.AppInitResponse
import app.flow2.ConfigPreferences
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.home.campaigns.list.CampaignsFragment
import com.lorberix.mea.pegasus.ui.home.more.HomePageMoreOptionsFragment
import com.lorberix.mea.pegasus.ui.home.more.contactus.MoreOptionsContactUsFragment
import com.lorberix.mea.pegasus.ui.home.more.covidannouncements.MoreOptionsCovidAnnouncementsFragment
import com.lorberix.mea.pegasus.ui.home.more.configvariables.MoreOptionsConfigVariablesFragment
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.lorberix.mea.pegasus.ui.talsalio.TalsaLioFragment
import androidx.core.view.allViews
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.lorberix.mea.pegasus.ui.luggagemeasurement.LuggageMeasurementActivity
import com.google.ar.sceneform.ArSceneView
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.rendering.ViewRenderable
import app.remoteconfig.RemoteConfig2
import app.port.model.PortContentUIModel
import com.lorberix.mea.pegasus.ui.home.more.generalinformation.MoreOptionsGeneralInformationFragment
import com.lorberix.mea.pegasus.ui.home.more.settings.MoreOptionsSettingsFragment
import com.lorberix.mea.pegasus.ui.home.myflights.MyFlightsFragment
import com.lorberix.mea.pegasus.ui.poc.home.presentation.HomePageFragment
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home screen's bottom tabs: my flights, campaigns, and the more menu opening the settings. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {

    @After
    fun stop() {
        ConfigPreferences.updateFromResponse(AppInitResponse(null))
        backend.Backend.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openHome(): HomePageFragment {
        val event = HomePageActivity.createIntent()
        val intent = android.content.Intent(app, event.clazz).putExtras(event.bundle!!)
        val activity = Robolectric.buildActivity(HomePageActivity::class.java, intent).setup().get()
        idle()
        return activity.supportFragmentManager.fragments.first { it is HomePageFragment } as HomePageFragment
    }

    private fun HomePageFragment.select(tabId: Int) {
        requireView().findViewById<View>(tabId)!!.tap()
        idle()
    }

    private inline fun <reified T : Fragment> HomePageFragment.shown(): T? =
        requireActivity().supportFragmentManager.fragments.firstOrNull { it is T } as T?

    @Test
    fun theMyFlightsAndCampaignsTabsShowTheirScreens() {
        val home = openHome()
        home.select(R.id.navigationMyFlightsTab)
        assertNotNull(home.shown<MyFlightsFragment>()?.view)
        home.select(R.id.navigationCampaignsTab)
        assertNotNull(home.shown<CampaignsFragment>()?.view)
    }

    @Test
    fun theMoreMenusFirstRowOpensTheSettings() {
        val home = openHome()
        home.select(R.id.navigationMoreOptionsTab)
        val more = home.shown<HomePageMoreOptionsFragment>()!!
        val list = more.requireView().findViewById<RecyclerView>(R.id.fragmentHomePageMoreOptionsRecyclerView)!!
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        idle()
        val settings = home.shown<MoreOptionsSettingsFragment>()
        assertNotNull(settings?.view)
        assertTrue((settings!!.requireView().findViewById<RecyclerView>(R.id.fragment_more_options_settings_recyclerview)!!.adapter?.itemCount ?: 0) > 0)
    }

    /** The more list's row with the given title: its click shows the fragment that answers it. */
    private fun HomePageFragment.openMoreRow(titleRes: Int) {
        val list = requireView().findViewById<RecyclerView>(R.id.fragmentHomePageMoreOptionsRecyclerView)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        val title = LocalizedStrings.getString(titleRes)
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.listItemMoreOptionsTitle)!!.text == title }
            .tap()
        idle()
    }

    @Test
    fun theMoreMenusGeneralInformationAndContactRowsShowTheirLists() {
        val home = openHome()
        home.select(R.id.navigationMoreOptionsTab)
        home.openMoreRow(R.string.general_moreOptions_generalInformation_title)
        val info = home.shown<MoreOptionsGeneralInformationFragment>()!!.requireView()
        assertTrue((info.findViewById<RecyclerView>(R.id.fragmentMoreOptionsGeneralInformationRecyclerView)!!.adapter?.itemCount ?: 0) > 0)

        home.select(R.id.navigationMoreOptionsTab)
        home.openMoreRow(R.string.general_moreOptions_contactArea_title)
        val contact = home.shown<MoreOptionsContactUsFragment>()!!.requireView()
        assertEquals(3, contact.findViewById<RecyclerView>(R.id.fragmentMoreOptionsContactUsRecyclerView)!!.adapter?.itemCount)
    }

    @Test
    fun theMoreMenusAnnouncementsRowListsTheTravelInformationPages() {
        val home = openHome()
        home.select(R.id.navigationMoreOptionsTab)
        home.openMoreRow(R.string.general_syriRex_label)
        val pages = home.shown<MoreOptionsCovidAnnouncementsFragment>()!!.requireView()
        assertEquals(5, pages.findViewById<RecyclerView>(R.id.fragmentMoreOptionsCovidAnnouncementsRecyclerView)!!.adapter?.itemCount)
    }

    @Test
    fun theMoreMenusBackendRowListsTheAppInitsParameters() {
        // The splash of a rooted host skips the app init (its reset); a device that passes the check runs it.
        AppInitFacade.fetchConfig(0)
        val home = openHome()
        home.select(R.id.navigationMoreOptionsTab)
        home.openMoreRow(R.string.general_moreOptions_backendInformation_title)
        val list = home.shown<MoreOptionsConfigVariablesFragment>()!!.requireView()
            .findViewById<RecyclerView>(R.id.fragmentMoreOptionsConfigVariablesRecyclerView)!!
        repeat(300) { if ((list.adapter?.itemCount ?: 0) == 0) { Thread.sleep(100); idle() } }
        // the data file's seventeen switches and the two check-in steps' switches the stand-in computes
        assertEquals(19, list.adapter?.itemCount)
    }

    @Test
    fun theMoreMenusFlightDestinationsRowListsWhereTheDeparturePortFlies() {
        // The remote settings come with the app's data reset, which the splash of a rooted host skips.
        RemoteConfig2.fetchParameters(app)
        repeat(10) { Thread.sleep(100); idle() }
        val home = openHome()
        // The search card's departure is the one the destinations start from.
        home.homePagePresenter.onPortsChanged(PortContentUIModel("Istanbul", "IST") to null)
        home.select(R.id.navigationMoreOptionsTab)
        home.openMoreRow(R.string.flight_destinations_entranceComponent_title)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(PgsContentModalActivity::class.java.name, next?.component?.className)

        val modal = Robolectric.buildActivity(PgsContentModalActivity::class.java, next).setup().get()
        val destinations = modal.supportFragmentManager.fragments.first { it is TalsaLioFragment } as TalsaLioFragment
        repeat(300) { if (destinations.viewModel.state.value.groupedArrivalPorts.isEmpty()) { Thread.sleep(100); idle() } }
        assertTrue(destinations.viewModel.state.value.groupedArrivalPorts.isNotEmpty())
    }

    @Test
    fun theMoreMenusBaggageMeasurementRowLeadsThroughItsOnboardingToTheMeasuredBagsSize() {
        RemoteConfig2.fetchParameters(app)
        repeat(10) { Thread.sleep(100); idle() }
        val home = openHome()
        home.select(R.id.navigationMoreOptionsTab)
        home.openMoreRow(R.string.baggageMeasurement_entranceComponent_title)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(PgsContentModalActivity::class.java.name, next?.component?.className)

        // What the main thread throws uncaught (each would end the app on a device).
        val thrown = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> thrown += e }
        // The onboarding's pages, one next at a time, to the last page's measure button; the camera is allowed,
        // and the device has ARCore (Google Play Services for AR).
        val modal = Robolectric.buildActivity(PgsContentModalActivity::class.java, next).setup().get()
        idle()
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.ar.core"; versionCode = 262080300 })
        repeat(3) { modal.findViewById<View>(R.id.fragmentLuggageMeasurementOnboardingNextMessage)!!.tap(); ancillaries.idle(1) }
        modal.window.decorView.allViews.first { it.id == R.id.itemLuggageMeasurementStartMeasuringButton && it.isShown }.tap()
        // The camera's stand-in looks at a cabin bag (15 x 36 x 48 cm) on the floor: the floor's plane is found, the
        // bag's points are measured until its box holds still, and the check sheet's button shows the bag's class.
        val screen = Robolectric.buildActivity(LuggageMeasurementActivity::class.java, checkin.awaitStart(app, LuggageMeasurementActivity::class.java.name)!!).setup().get()
        fun shown(text: String) = checkin.composeNodes(screen).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text } }
        assertTrue(checkin.awaitThat { shown("confirmation modal display result button") != null })
        // The check sheet's manual edit shows the box's sides on its labels: the bag's size.
        shown("confirmation modal manual edit button")!!.tap()
        ancillaries.idle(2)
        val scene = screen.findViewById<ArSceneView>(R.id.activityLuggageMeasurementArSceneView)!!.scene
        fun nodes(node: Node): List<Node> = listOf(node) + node.children.flatMap { nodes(it) }
        assertEquals(setOf("15 cm", "36 cm", "48 cm"), nodes(scene).mapNotNull { (it.renderable as? ViewRenderable)?.view?.findViewById<TextView>(R.id.arLineLengthTextView)?.text?.toString() }.toSet())
        // Saved, the result sheet shows the bag's class; nothing threw on the way.
        shown("manual edit modal save changes button")!!.tap()
        ancillaries.idle(2)
        Thread.currentThread().uncaughtExceptionHandler = handler
        assertEquals(emptyList<Throwable>(), thrown)
        assertNotNull(shown("cabin bag cabin fit title"))
    }
}
