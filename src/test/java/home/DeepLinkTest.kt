package home

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.lorberix.mea.pegasus.core.util.deeplink.navigator.DeepLinkNavigatorActivity
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexFragment
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.membership.MembershipActivity
import com.lorberix.mea.pegasus.ui.membership.profile.ProfileActivity
import com.lorberix.mea.pegasus.ui.home.campaigns.detail.CampaignDetailActivity
import com.renbefen.pegasus.R
import com.lorberix.mea.pegasus.ui.splash.SplashActivity
import com.lorberix.mea.pegasus.ui.content.PgsContentActivity
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexActivity
import com.lorberix.mea.pegasus.ui.giftcard.landing.GiftCardLandingActivity
import com.lorberix.mea.pegasus.ui.home.services.AdditionalServicesActivity
import com.lorberix.mea.pegasus.ui.mandatoryssr.MandatorySsrSelectionActivity
import com.lorberix.mea.pegasus.ui.webview.survey.SurveyFragment
import deeplink.DeepLinkKeyword
import app.gate.FlowGate
import android.app.NotificationManager
import android.content.Context
import app.connect.AppConnectManager
import com.google.firebase.messaging.RemoteMessage
import com.lorberix.mea.pegasus.ui.service.PGSFirebaseMessagingService
import com.valranix.appconnect.sdk.AppConnect
import com.ralnoro.mkt.mobile.sdk.SASCollectorIntentService
import com.valranix.appconnect.sdk.inbox.AppConnectInboxConfig
import com.valranix.appconnect.sdk.notifications.NotificationTrampolineActivity
import com.lorberix.mea.pegasus.core.util.deeplink.navigator.internal.InternalDeepLinkNavigatorActivity
import app.flow2.ResourceUtils
import com.lorberix.mea.pegasus.ui.bestdeals.BestDealsFragment
import com.lorberix.mea.pegasus.ui.bestdeals.BestDealsState
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import api.dto.PhoneNumber
import api.dto.RegisterRequest2
import app.setpassword.SetPasswordFlow
import app.setpassword.SetPasswordModel
import backend.appApi
import com.lorberix.mea.pegasus.api.MembershipRegistrationApi
import com.lorberix.mea.pegasus.ui.membership.setpassword.SetPasswordActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import start.goOnBehindTheRootCheck
import checkin.tap

/** Links opened on the splash screen lead to the screens they name. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    @After
    fun stop() {
        AppConnectManager::class.java.getDeclaredField("connect").apply { isAccessible = true }.set(null, null)
        // Links set these process-wide gates; later tests start without them.
        FlowGate.suppressed = false
        deeplink.DeepLinkHandler.clearRedirect()
        membership.Member.signOut()
        backend.Backend.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The link as a browser sends it (a plain VIEW intent), which the manifest gives to the splash. The splash
     * of a rooted host stops at its error; the start goes on behind that check as where it passes.
     */
    private fun openLink(url: String): Intent {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(url, SplashActivity::class.java.name, app.packageManager.resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, view).setup().get()
        return settle(realTimeMillis = 0) ?: run {
            splash.goOnBehindTheRootCheck()
            settle()!!
        }
    }

    /** The stand-in answers on its own thread: each round also gives it [realTimeMillis] of real time. */
    private fun settle(realTimeMillis: Long = 50): Intent? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(realTimeMillis)
            shadowOf(app).nextStartedActivity?.let { return it }
        }
        return null
    }

    @Test
    fun eachLinkOpensTheScreenItNames() {
        val booking = "?pnr=ABC123&surname=DOE"
        val links = listOf(
            DeepLinkKeyword.MANAGE_BOOKING.url + booking to ObteMexActivity::class.java,
            DeepLinkKeyword.GIFT_CARD.url to GiftCardLandingActivity::class.java,
            DeepLinkKeyword.ADDITIONAL_SERVICES.url to AdditionalServicesActivity::class.java,
            DeepLinkKeyword.SIGNUP.url + "?signUpInvitationCode=INV1" to MembershipActivity::class.java,
            DeepLinkKeyword.SEARCH_FLIGHT.url + "?portDep=ESB&portArr=IST" to HomePageActivity::class.java,
            // The missing-services page opens with the home screen below it.
            DeepLinkKeyword.MISSING_SSR.url + booking to MandatorySsrSelectionActivity::class.java,
        )
        for ((link, screen) in links) {
            assertEquals(link, screen.name, openLink(link).component?.className)
            while (shadowOf(app).nextStartedActivity != null) Unit
        }
    }

    @Test
    fun aPushsLinkOpensItsScreenWhenTheNotificationIsTapped() {
        // The SDK's key is hidden, so the SDK is built here with a test key, as the manager's init would.
        val connect = AppConnect.Builder(app, "p02-push-key").withUrl("http://127.0.0.1:1/")
            .withInAppMessagingConfig(AppConnectManager.inAppMessagingConfig).withInboxConfig(AppConnectInboxConfig()).build()
        AppConnectManager::class.java.getDeclaredField("connect").apply { isAccessible = true }.set(null, connect)
        val link = DeepLinkKeyword.GIFT_CARD.url
        Robolectric.buildService(PGSFirebaseMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("app@fcm").setData(mapOf("source" to "Connect", "sdkKey" to "p02-push-key", "pushId" to "90",
                "title" to "Gift cards", "body" to "Give a flight", "actionType" to "GO_TO_DEEPLINK", "actionTargetUrl" to link)).build()
        )
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        repeat(100) { if (notifications.allNotifications.isEmpty()) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idle() } }
        val tap = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent

        Robolectric.buildActivity(NotificationTrampolineActivity::class.java, tap).setup()
        val view = shadowOf(app).nextStartedActivity!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(link, view.dataString)
        // The system hands the link to the app's launcher screen, as the start does.
        assertEquals(GiftCardLandingActivity::class.java.name, openLink(view.dataString!!).component?.className)
    }

    @Test
    fun aMarketingPushsAppLinkOpensItsScreenInTheAppWhenTheNotificationStartsTheApp() {
        // The marketing SDK's notification starts the launcher screen with the push's link in its extras.
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity::class.java)
            .putExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ID, 7)
            .putExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ACTION_LINK, DeepLinkKeyword.GIFT_CARD.url)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val next = settle(realTimeMillis = 0) ?: run {
            splash.goOnBehindTheRootCheck()
            settle()!!
        }
        assertEquals(GiftCardLandingActivity::class.java.name, next.component?.className)
    }

    @Test
    fun anInAppMessagesInternalLinkOpensTheScreenItsNavIdNamesAndCloses() {
        // An in-app message's link in the app's own scheme, as the system hands it to the internal navigator.
        val link = Uri.Builder().scheme(ResourceUtils.getString(R.string.internal_deeplink_scheme)).authority("navigate")
            .appendQueryParameter(ResourceUtils.getString(R.string.deeplink_nav_id_query_key), "SearchFlight")
            .appendQueryParameter("departurePort", "ESB").build()
        assertEquals(InternalDeepLinkNavigatorActivity::class.java.name,
            app.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, link), PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.name)
        val navigator = Robolectric.buildActivity(InternalDeepLinkNavigatorActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = shadowOf(app).nextStartedActivity!!
        assertEquals(HomePageActivity::class.java.name, home.component?.className)
        val model = home.extras!!.apply { classLoader = app.classLoader }.getParcelable<app.homepage2.HomePageUiModel>("KEY_HOME_PAGE_UI_MODEL")
        assertEquals("ESB", model?.searchFlightModel?.departurePortCode)
        assertTrue(navigator.isFinishing)
    }

    @Test
    fun aSignUpsSetPasswordLinkIsVerifiedAndOpensThePasswordStep() {
        val member = appApi(app, MembershipRegistrationApi::class.java).register(RegisterRequest2(
            "Grace", "Hopper", PhoneNumber("90", "535", "7770011"), "grace@example.org", null, null, null, null, null, null
        )).execute().body()!!.memberId
        val next = openLink(Uri.parse(DeepLinkKeyword.PASSWORD_SET.url).buildUpon()
            .appendQueryParameter("activationString", backend.Backend.lastCode("905357770011")).build().toString())
        assertEquals(DeepLinkNavigatorActivity::class.java.name, next.component?.className)

        Robolectric.buildActivity(DeepLinkNavigatorActivity::class.java, next).setup()
        val setPassword = settle()!!
        assertEquals(SetPasswordActivity::class.java.name, setPassword.component?.className)
        val model = setPassword.extras!!.apply { classLoader = app.classLoader }.getParcelable<SetPasswordModel>("KEY_SET_PASSWORD_MODEL")
        assertEquals(SetPasswordFlow.SIGN_UP, model?.successType)
        assertEquals(member, model?.memberId)
    }

    @Test
    fun theBestDealsLinkOpensTheHomeScreenWithTheBestDealsAboveIt() {
        val home = openLink(DeepLinkKeyword.BESTDEALS.url)
        assertEquals(HomePageActivity::class.java.name, home.component?.className)

        Robolectric.buildActivity(HomePageActivity::class.java, home).setup()
        val deals = settle()!!
        assertEquals(PgsContentModalActivity::class.java.name, deals.component?.className)
        val modal = Robolectric.buildActivity(PgsContentModalActivity::class.java, deals).setup().get()
        val list = modal.supportFragmentManager.fragments.filterIsInstance<BestDealsFragment>().single().viewModel.state
        repeat(300) { if (list.value == BestDealsState.LoadingState) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) } }
        // The page asks for the deals from its default departure (SAW), and lists them.
        assertTrue(backend.Backend.requests().contains("POST /cheapest-fare/best-deal"))
        assertTrue(list.value is BestDealsState.SuccessState)
        assertTrue((modal.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.fragmentBestDealsRecycler).adapter?.itemCount ?: 0) > 1)
    }

    @Test
    fun theNotificationSettingsLinkOpensTheSystemsNotificationSettings() {
        val next = openLink(DeepLinkKeyword.NOTIFICATION_SETTINGS.url)
        assertEquals(DeepLinkNavigatorActivity::class.java.name, next.component?.className)

        Robolectric.buildActivity(DeepLinkNavigatorActivity::class.java, next).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings?.action)
        assertEquals(app.packageName, settings?.getStringExtra("android.provider.extra.APP_PACKAGE"))
    }

    @Test
    fun theCheckInLinkOpensTheHomeScreensCheckInTabWithItsBooking() {
        val next = openLink(Uri.parse(DeepLinkKeyword.CHECK_IN.url).buildUpon()
            .appendQueryParameter("pnr", "ABC123").appendQueryParameter("surname", "DOE").build().toString())
        assertEquals(HomePageActivity::class.java.name, next.component?.className)

        val home = Robolectric.buildActivity(HomePageActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val checkIn = home.supportFragmentManager.fragments.first { it is ObteMexFragment }.requireView()
        // The link's booking stands in the lookup's fields.
        assertEquals("ABC123", checkIn.findViewById<PGSInputView>(R.id.pnr_search_input_view_pnr).text)
        assertEquals("DOE", checkIn.findViewById<PGSInputView>(R.id.pnr_search_input_view_surname).text)
    }

    @Test
    fun theCampaignDetailsLinkOpensTheCmsCampaign() {
        val next = openLink(DeepLinkKeyword.CAMPAIGN_DETAILS.url + "/C1")
        assertEquals(CampaignDetailActivity::class.java.name, next.component?.className)

        val detail = Robolectric.buildActivity(CampaignDetailActivity::class.java, next).setup().get()
        val title = detail.findViewById<TextView>(R.id.activity_campaign_detail_text_view_title)!!
        repeat(300) {
            if (title.text.isNullOrBlank()) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            }
        }
        assertTrue(title.text.isNotBlank())
    }

    @Test
    fun theCampaignsLinkOfAGuestPutsHomeBelowAndAsksForTheLogin() {
        // Latest first: the login on top, the home screen started below it.
        assertEquals(MembershipActivity::class.java.name, openLink(DeepLinkKeyword.CAMPAIGN_LIST.url).component?.className)
        assertEquals(HomePageActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun aGuestsProfileLinkResumesAfterTheLogin() {
        val member = membership.Member.signIn(app)
        membership.Member.signOut()
        val login = openLink(DeepLinkKeyword.PROFILE.url)
        assertEquals(MembershipActivity::class.java.name, login.component?.className)
        while (shadowOf(app).nextStartedActivity != null) Unit
        membership.Member.logIn(Robolectric.buildActivity(MembershipActivity::class.java, login).setup().get(), member)
        val started = generateSequence { settle() }.take(2).map { it.component!!.className }.toList()
        // Home, then the profile the link named on top of it.
        assertEquals(listOf(ProfileActivity::class.java.name, HomePageActivity::class.java.name).sorted(), started.sorted())
        assertTrue(!deeplink.DeepLinkHandler.isRedirectPending())
    }

    @Test
    fun aSeatLinkFindsItsReservationAndOpensTheSeatStep() {
        val held = managebooking.Bookings.holdAndName(app)
        val link = openLink(DeepLinkKeyword.SSR.url + DeepLinkKeyword.SEAT.keyword + "?pnr=${held.pnrNo}&surname=Lovelace")
        val lookup = Robolectric.buildActivity(ObteMexActivity::class.java, link).setup().get()
        lookup.findViewById<View>(R.id.fragment_search_pnr_search_view).findViewById<View>(R.id.pnr_search_button_search)!!.tap()
        // The link's flow (seat) decides where the found reservation goes.
        assertEquals(com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity::class.java.name, settle()?.component?.className)
    }

    @Test
    fun aBookingLinkFillsTheHomeSearchCardWithItsRouteDayAndPassengers() {
        ticketinfo.presenter.TicketInfoStore.clear()
        val link = openLink(DeepLinkKeyword.BOOKING.url + "?portDep=ESB&portArr=IST&offsetDep=10&countAdult=2&countChild=1")
        Robolectric.buildActivity(HomePageActivity::class.java, link).setup()
        val search = ticketinfo.presenter.TicketInfoStore.load().fareOptions
        // The card applies the link once the stand-in's port matrix is in.
        repeat(100) { if (search.passengerCount?.adultCount != 2) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(50) } }
        assertEquals("ESB" to "IST", search.departurePort?.portCode to search.returnPort?.portCode)
        // The day is today moved by the offset; without a return the trip is one way.
        assertEquals(java.time.LocalDate.now().plusDays(10), search.currentDepartureDate)
        assertTrue(!search.roundTrip)
        assertEquals(2 to 1, search.passengerCount?.adultCount to search.passengerCount?.childCount)
    }

    @Test
    fun aMembersStudentClubLinkOpensTheProfileAndThenTheClubsRegistration() {
        membership.Member.signIn(app)
        val profile = openLink(DeepLinkKeyword.STUDENT_CLUB_REGISTER.url)
        assertEquals(ProfileActivity::class.java.name, profile.component?.className)
        while (shadowOf(app).nextStartedActivity != null) Unit
        Robolectric.buildActivity(ProfileActivity::class.java, profile).setup()
        // The dashboard opens the registration once the stand-in has answered the club's availability.
        assertEquals(com.lorberix.mea.pegasus.ui.membership.settings.jalmerix.JalmeRixActivity::class.java.name, settle()?.component?.className)
        assertTrue(!deeplink.DeepLinkHandler.isRedirectPending())
    }

    @Test
    fun aMembersEditMailLinkOpensTheEmailEditOnTheMembershipDetails() {
        val member = membership.Member.signIn(app)
        val details = openLink(DeepLinkKeyword.EDIT_MAIL.url)
        assertEquals(com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.ProfileDetailsActivity::class.java.name, details.component?.className)
        while (shadowOf(app).nextStartedActivity != null) Unit
        Robolectric.buildActivity(com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.ProfileDetailsActivity::class.java, details).setup()
        // The membership details take the link's action and open the e-mail's edit modal with the member's address.
        val edit = Robolectric.buildActivity(PgsContentModalActivity::class.java, settle()).setup().get()
        settle(realTimeMillis = 0)
        val input = edit.findViewById<android.widget.LinearLayout>(R.id.layoutInputDialogLinearLayoutInputArea).getChildAt(0)
        assertEquals(member.email, (input as com.lorberix.mea.pegasus.ui.common.PGSInputView).text)
    }

    @Test
    fun aMembersTravelLinkOpensHomeOnTheMyFlightsTab() {
        membership.Member.signIn(app)
        val link = openLink(DeepLinkKeyword.TRAVEL.url)
        val home = Robolectric.buildActivity(HomePageActivity::class.java, link).setup().get()
        settle(realTimeMillis = 0)
        val tabs = home.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.activityHomeBottomNavigationBar)
        assertEquals(R.id.navigationMyFlightsTab, tabs.selectedItemId)
    }

    @Test
    fun theSurveyLinkOpensTheSurveyPageAndItsLastPageClosesIt() {
        val page = "http://127.0.0.1/survey/1"
        val next = openLink(Uri.parse(DeepLinkKeyword.SURVEY.url).buildUpon().appendQueryParameter("url", page)
            .appendQueryParameter("lastPageUrl", "$page/thanks").appendQueryParameter("surveyName", "S1").build().toString())
        assertEquals(PgsContentActivity::class.java.name, next.component?.className)

        val content = Robolectric.buildActivity(PgsContentActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val web = content.supportFragmentManager.fragments.first { it is SurveyFragment }.requireView()
            .findViewById<android.webkit.WebView>(R.id.activitySurveyWebView)!!
        assertEquals(page, shadowOf(web).lastLoadedUrl)
        shadowOf(web).webViewClient.onPageFinished(web, "$page/thanks")
        repeat(300) { if (!content.isFinishing) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) } }
        assertTrue(content.isFinishing)
    }
}
