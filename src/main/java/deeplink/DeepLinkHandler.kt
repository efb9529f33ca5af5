/*
 * Turns an incoming deep-link Uri into an ActivityNavigationEvent for the screen it names, and
 * remembers where to go after a login it requires. handleDeeplink matches keywords against the
 * link text in a fixed order and hands off to one private builder, which reads query parameters or
 * the last path segment and wraps them in the target activity's UI model. Builders for member-only
 * screens check SessionManager.getMemberSettings(); when it is null they store a RedirectTarget in
 * the object's shared field and return the membership screen instead. After login, a caller uses
 * isRedirectPending and resolveRedirect to get the stored destination, then clearRedirect to reset
 * it.
 */
package deeplink

import app.analytics.events.EventActionSource
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.connect.AppConnectManager
import outcome.bundleOf
import com.valranix.appconnect.sdk.core.event.DeeplinkLaunchedAttributes
import com.lorberix.mea.pegasus.core.util.deeplink.navigator.DeepLinkNavigatorActivity
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexActivity
import com.lorberix.mea.pegasus.ui.content.PgsContentActivity
import com.lorberix.mea.pegasus.ui.giftcard.landing.GiftCardLandingActivity
import com.lorberix.mea.pegasus.ui.home.HomeMenuItem
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.home.campaigns.detail.CampaignDetailActivity
import com.lorberix.mea.pegasus.ui.home.campaigns.list.CampaignsActivity
import com.lorberix.mea.pegasus.ui.home.services.AdditionalServicesActivity
import com.lorberix.mea.pegasus.ui.mandatoryssr.MandatorySsrSelectionActivity
import com.lorberix.mea.pegasus.ui.membership.MembershipActivity
import com.lorberix.mea.pegasus.ui.membership.profile.ProfileActivity
import com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.ProfileDetailsActivity
import currency2.CurrencyHelper
import flightsearch.SearchFlightModel
import app.gate.FlowGate
import app.homepage2.BannerDeepLinkModel
import app.homepage2.HomePageUiModel
import app.homepage2.NavigationTab
import app.membership2.MembershipActivityConfig
import app.model3.Affiliate
import app.model3.PassengerCount
import app.navigation5.ActivityNavigationEvent
import app.navigation5.ContentModalType
import app.membership.points.ProfileArgs
import app.membership.profile.ProfileDetailsFlow
import app.membership.profile.ProfileDetailsUIModel
import session.RedirectTarget
import app.obtemex.ObteMexUIModel
import app.session.SessionManager
import signup.SignUpUIModel
import pnr.mandatory.ssr.MandatorySsrSelectionUIModel
import survey.SurveyUIModel
import app.util4.DateFormatter
import app.util4.isNotNullOrEmpty
import app.util4.orDefault
import app.util4.orZero
import app.util4.parseDate
import java.util.Calendar
import java.util.Date

/**
 * Being an object, it holds a single redirectTarget for the whole process, so a target stored
 * during one deep link is still there when the login flow finishes.
 */
object DeepLinkHandler {

    /**
     * NO_REDIRECTION means nothing is pending. The campaign list, edit email, travel and profile
     * builders write it; resolveRedirect only reads it, and only clearRedirect resets it.
     */
    private var redirectTarget = RedirectTarget.NO_REDIRECTION

    fun getRedirectTarget(): RedirectTarget = redirectTarget

    fun isRedirectPending(): Boolean = redirectTarget != RedirectTarget.NO_REDIRECTION

    fun clearRedirect() {
        redirectTarget = RedirectTarget.NO_REDIRECTION
    }

    /**
     * Rebuilds the stored destination with a null context and addHomePageToStack false, so no home
     * page is started a second time. It does not reset the target itself: with a PROFILE target
     * and a logged-in member, openProfileRedirect leaves the field as PROFILE, so the caller must
     * call clearRedirect. If the member is still logged out, the builder stores the same target
     * again and returns the membership screen.
     */
    fun resolveRedirect(): ActivityNavigationEvent? {
        return when (redirectTarget) {
            RedirectTarget.PROFILE -> openProfileRedirect(null, false)
            RedirectTarget.EDIT_EMAIL -> buildEditEmailLink()
            RedirectTarget.CAMPAIGN_LIST -> buildCampaignListLink(null, false)
            RedirectTarget.TRAVEL -> buildTravelLink()
            RedirectTarget.COMMUNICATION_PREFERENCES -> openProfileRedirect(
                null, false, RedirectTarget.COMMUNICATION_PREFERENCES
            )
            RedirectTarget.STUDENT_CLUB_REGISTER -> openProfileRedirect(
                null, false, RedirectTarget.STUDENT_CLUB_REGISTER
            )
            RedirectTarget.NO_REDIRECTION -> null
        }
    }

    // The first keyword found in the link decides the destination, so more specific keywords are checked first.
    fun handleDeeplink(data: Uri, context: Context? = null, intent: Intent? = null): ActivityNavigationEvent? {
        // Set on every call, before matching, including calls that end up returning null.
        FlowGate.suppressed = true

        // The launch event is collected only when getConnect() returns a manager; otherwise this
        // step is skipped and routing goes on.
        AppConnectManager.getConnect()?.collectDeeplinkLaunchedEvent(DeeplinkLaunchedAttributes(data))

        // Matching is a plain substring test on the whole link, query included, so the first
        // branch whose keyword appears anywhere wins. For example, a link containing both the
        // MANAGE_BOOKING and BOOKING keywords goes to buildManageBookingLink, because that branch
        // comes first.
        return when {
            data.toString().contains(DeepLinkKeyword.CHECK_IN.keyword) -> buildCheckInLink(data)
            data.toString().contains(DeepLinkKeyword.MANAGE_BOOKING.keyword) -> buildManageBookingLink(data)
            data.toString().contains(DeepLinkKeyword.BOARDING_PASS.keyword) -> buildBoardingPassLink(data)
            data.toString().contains(DeepLinkKeyword.BOOKING.keyword) -> buildBookingLink(data)
            data.toString().contains(DeepLinkKeyword.GIFT_CARD.keyword) -> buildGiftCardLink()
            data.toString().contains(DeepLinkKeyword.PASSWORD_SET.keyword) -> buildPasswordSetLink(data)
            data.toString().contains(DeepLinkKeyword.CAMPAIGN_LIST.keyword) -> buildCampaignListLink(context)
            data.toString().contains(DeepLinkKeyword.CAMPAIGN_DETAILS.keyword) -> buildCampaignDetailsLink(data)
            data.toString().contains(DeepLinkKeyword.SIGNUP.keyword) -> buildSignUpLink(data)
            data.toString().contains(DeepLinkKeyword.MISSING_SSR.keyword) -> buildMissingSsrLink(data, context)
            // An SSR link opens a screen only when it also names seat, meal or baggage; otherwise
            // the result is null and no other branch is tried.
            data.toString().contains(DeepLinkKeyword.SSR.keyword) -> if (listOf(DeepLinkKeyword.SEAT, DeepLinkKeyword.MEAL, DeepLinkKeyword.BAGGAGE).any { data.toString().contains(it.keyword) }) buildSsrLink(data) else null
            data.toString().contains(DeepLinkKeyword.HOMEPAGE.keyword) -> buildHomePageLink(intent)
            data.toString().contains(DeepLinkKeyword.SEARCH_FLIGHT.keyword) -> buildSearchFlightLink(data)
            data.toString().contains(DeepLinkKeyword.ADDITIONAL_SERVICES.keyword) -> buildAdditionalServicesLink()
            data.toString().contains(DeepLinkKeyword.LOGIN.keyword) -> buildLoginLink(context)
            data.toString().contains(DeepLinkKeyword.PROFILE.keyword) -> openProfileRedirect(context)
            data.toString().contains(DeepLinkKeyword.TRAVEL.keyword) -> buildTravelLink()
            data.toString().contains(DeepLinkKeyword.EDIT_MAIL.keyword) -> buildEditEmailLink()
            data.toString().contains(DeepLinkKeyword.QUATETIX.keyword) -> buildQuatetixLink()
            data.toString().contains(DeepLinkKeyword.BESTDEALS.keyword) -> buildBestDealsLink()
            data.toString().contains(DeepLinkKeyword.SURVEY.keyword) -> buildSurveyLink(data)
            data.toString().contains(DeepLinkKeyword.NOTIFICATION_SETTINGS.keyword) -> buildNotificationSettingsLink()
            data.toString().contains(DeepLinkKeyword.COMMUNICATION_PREFERENCES.keyword) -> buildCommunicationPreferencesLink(context)
            data.toString().contains(DeepLinkKeyword.STUDENT_CLUB_REGISTER.keyword) -> openProfileRedirect(context, redirectTo = RedirectTarget.STUDENT_CLUB_REGISTER)
            else -> null
        }
    }

    private fun buildAdditionalServicesLink(): ActivityNavigationEvent {
        return AdditionalServicesActivity.createRequest()
    }

    private fun buildBoardingPassLink(data: Uri): ActivityNavigationEvent {

        // lastPathSegment is null when the path is empty, in which case the list holds a single
        // null.
        return DeepLinkNavigatorActivity.createIntent(DeepLinkModel(DeepLinkType.BOARDING_PASS, arrayListOf(data.lastPathSegment)))

    }

    private fun buildBestDealsLink(): ActivityNavigationEvent {
        return HomePageActivity.createIntent(HomePageUiModel(directRedirection = HomeMenuItem.BestDealsItem))
    }

    private fun buildBookingLink(data: Uri): ActivityNavigationEvent {

        // A link whose query carries nothing useful opens the plain home page instead of starting
        // an automatic flight search.
        if (data.hasOnlyUtmParams()) {
            return HomePageActivity.createIntent()
        }

        val portDep = data.getQueryParameter(DeepLinkQueryKey.PORT_DEP.key)
        val portArr = data.getQueryParameter(DeepLinkQueryKey.PORT_ARR.key)
        val dateDep = data.getQueryParameter(DeepLinkQueryKey.DATE_DEP.key)
        val offsetDep = data.getQueryParameter(DeepLinkQueryKey.OFFSET_DEP.key)
        val dateReturn = data.getQueryParameter(DeepLinkQueryKey.DATE_RETURN.key)
        val offsetReturn = data.getQueryParameter(DeepLinkQueryKey.OFFSET_RETURN.key)

        val countAdult = data.getQueryParameter(DeepLinkQueryKey.COUNT_ADULT.key)
        val countChild = data.getQueryParameter(DeepLinkQueryKey.COUNT_CHILD.key)
        val countInfant = data.getQueryParameter(DeepLinkQueryKey.COUNT_INFANT.key)
        val countSoldier = data.getQueryParameter(DeepLinkQueryKey.COUNT_SOLDIER.key)
        val affiliateId = data.getQueryParameter(DeepLinkQueryKey.AFFILIATE_ID.key)
        val subId = data.getQueryParameter(DeepLinkQueryKey.AFFILIATE_SUB_ID.key)

        // Without an explicit date, the date is today shifted by the given day offset.
        var dateDepartureObject = dateDep?.let { dateDep.parseDate() }
        if (dateDepartureObject == null) {
            // A missing or non-numeric offset means today.
            // Example: offset "3" with no date gives today plus 3 days.
            dateDepartureObject = DateFormatter.addToDate(Date(), Calendar.DATE, offsetDep?.toIntOrNull().orZero())
        }

        // Same rule as departure. Example: no return date and offset "7" gives today plus 7 days;
        // an unparseable return date with no offset gives today.
        var dateReturnObject = dateReturn?.let { dateReturn.parseDate() }
        if (dateReturnObject == null) {
            dateReturnObject = DateFormatter.addToDate(Date(), Calendar.DATE, offsetReturn?.toIntOrNull().orZero())
        }


        // Missing or non-numeric counts become 0.
        val passengerCount = PassengerCount(countAdult?.toIntOrNull().orZero(), countChild?.toIntOrNull().orZero(), countInfant?.toIntOrNull().orZero(), countSoldier?.toIntOrNull().orZero())
        // Built even when both affiliate values are null.
        val affiliate = Affiliate(affiliateId, subId)

        // Departure date is always set here, but the return date is left null only when neither a
        // return date nor a return offset is given, which makes the search one-way.
        val searchFlightModel = SearchFlightModel(
            departurePortCode = portDep,
            arrivalPortCode = portArr,
            departureDate = dateDepartureObject,
            returnDate = if (dateReturn == null && offsetReturn == null) null else dateReturnObject,
            passengerCount = passengerCount,
            affiliate = affiliate,
            deepLink = true,
            autoSearch = true
        )
        return HomePageActivity.createIntent(HomePageUiModel(searchFlightModel = searchFlightModel))

    }

    private fun buildCampaignDetailsLink(data: Uri): ActivityNavigationEvent {
        // A link with no path segment yields an empty campaign id rather than null.
        return CampaignDetailActivity.createForCampaignId(campaignId = data.lastPathSegment.orEmpty())
    }

    private fun buildCampaignListLink(context: Context?, addHomePageToStack: Boolean = true): ActivityNavigationEvent {
        // With an Activity context, the home page is started first so it sits beneath the campaign
        // screen; with a null context nothing is started.
        context?.let { ctx ->
            if (addHomePageToStack) openHomePage(ctx)
        }
        // Logged out: remember CAMPAIGN_LIST and ask for login, so resolveRedirect can open the
        // list afterwards. Logged in: open the list directly without touching the stored target.
        return if (SessionManager.getMemberSettings() == null) {
            redirectTarget = RedirectTarget.CAMPAIGN_LIST
            MembershipActivity.launcher.createIntent(true, MembershipActivityConfig(eventActionSource = EventActionSource.DEEPLINK_CAMPAIGN_LIST))
        } else {
            CampaignsActivity.createConfig()
        }
    }

    private fun buildCheckInLink(data: Uri): ActivityNavigationEvent {
        // The presence of a coupon id chooses the coupon flow; an empty value still counts as
        // present, giving an empty coupon id.
        return if (data.getQueryParameter(DeepLinkQueryKey.COUPON_ID.key) != null) {
            val couponId = data.getQueryParameter(DeepLinkQueryKey.COUPON_ID.key)
            buildCheckInCouponLink(couponId.orEmpty())
        } else {
            // PNR and surname are passed as found, so either may be null, leaving the check-in tab
            // to handle missing values.
            val normalUI = ObteMexUIModel(
                data.getQueryParameter(DeepLinkQueryKey.PNR.key),
                data.getQueryParameter(DeepLinkQueryKey.SURNAME.key)
            )
            HomePageActivity.createIntent(HomePageUiModel(deeplinkRedirection = NavigationTab.CheckIn(uiModel = normalUI)))
        }
    }

    /**
     * Public entry point that routes to the profile with COMMUNICATION_PREFERENCES as the
     * follow-on target; it always starts the home page first when given a context.
     */
    fun buildCommunicationPreferencesLink(context: Context?): ActivityNavigationEvent {
        return openProfileRedirect(context, redirectTo = RedirectTarget.COMMUNICATION_PREFERENCES)
    }

    private fun buildEditEmailLink(): ActivityNavigationEvent {
        // Logged out stores EDIT_EMAIL for after login; logged in goes straight to profile details
        // in the edit-email flow.
        return if (SessionManager.getMemberSettings() == null) {
            redirectTarget = RedirectTarget.EDIT_EMAIL
            MembershipActivity.launcher.createIntent(true, MembershipActivityConfig(eventActionSource = EventActionSource.DEEPLINK_EDIT_EMAIL))
        } else {
            ProfileDetailsActivity.createIntent(ProfileDetailsUIModel(ProfileDetailsFlow.EDIT_EMAIL))
        }
    }

    private fun buildQuatetixLink(): ActivityNavigationEvent {
        return HomePageActivity.createIntent(HomePageUiModel(directRedirection = HomeMenuItem.QuateTixItem))
    }

    private fun buildGiftCardLink(): ActivityNavigationEvent {
        return GiftCardLandingActivity.createInfo()
    }

    private fun buildHomePageLink(intent: Intent?): ActivityNavigationEvent {
        // With no intent or no extra under this key, the model is null and the home page opens
        // without a banner target.
        val deepLinkModel = intent?.getParcelableExtra<BannerDeepLinkModel>("KEY_WIDGET_NAVIGATION_HOMEPAGE_DEEPLINK_MODEL")
        return HomePageActivity.createIntent(HomePageUiModel(bannerDeepLinkModel = deepLinkModel))
    }

    private fun buildLoginLink(context: Context?): ActivityNavigationEvent? {
        context?.let { ctx -> openHomePage(ctx) }

        // Returns null for a member who is already logged in, so only the home page opened above
        // is shown, and only when a context was given.
        return if (SessionManager.getMemberSettings() == null) {
            MembershipActivity.launcher.createIntent(true, MembershipActivityConfig(eventActionSource = EventActionSource.DEEPLINK_LOGIN))
        } else {
            null
        }
    }

    private fun buildManageBookingLink(data: Uri): ActivityNavigationEvent {
        val pnr = data.getQueryParameter(DeepLinkQueryKey.PNR.key)
        val surname = data.getQueryParameter(DeepLinkQueryKey.SURNAME.key)

        // PNR and surname go through unchecked and may be null.
        return ObteMexActivity.buildDestination(23, pnr, surname)
    }

    private fun buildMissingSsrLink(data: Uri, context: Context?): ActivityNavigationEvent? {
        val pnr = data.getQueryParameter(DeepLinkQueryKey.PNR.key)
        val surname = data.getQueryParameter(DeepLinkQueryKey.SURNAME.key)

        // Both values are checked before the home page is started, so an incomplete link starts
        // nothing and returns null.
        if (pnr.isNullOrEmpty() || surname.isNullOrEmpty()) return null

        context?.let { ctx -> openHomePage(ctx) }
        return MandatorySsrSelectionActivity.createNavigationEvent(MandatorySsrSelectionUIModel(pnr, surname))
    }

    private fun buildNotificationSettingsLink(): ActivityNavigationEvent {
        return DeepLinkNavigatorActivity.createIntent(DeepLinkModel(DeepLinkType.NOTIFICATION_SETTINGS, arrayListOf()))
    }

    private fun buildCheckInCouponLink(couponId: String): ActivityNavigationEvent {
        return DeepLinkNavigatorActivity.createIntent(DeepLinkModel(DeepLinkType.CHECKIN, arrayListOf(couponId)))
    }

    private fun buildPasswordSetLink(data: Uri): ActivityNavigationEvent {
        val code = data.getQueryParameter(DeepLinkQueryKey.ACTIVATION_STRING.key)
        val isEmailApp = data.getQueryParameter(DeepLinkQueryKey.NOT_ENROLLMENT.key)
        // The builder reads these two values by position, activation string first; either may be
        // null when its parameter is absent.
        return DeepLinkNavigatorActivity.createIntent(DeepLinkModel(DeepLinkType.PASSWORD_SET, arrayListOf(code, isEmailApp)))
    }

    private fun buildSearchFlightLink(data: Uri): ActivityNavigationEvent {
        val dateDepString = data.getQueryParameter(DeepLinkQueryKey.DATE_DEP.key)
        val portDep = data.getQueryParameter(DeepLinkQueryKey.PORT_DEP.key)
        val portArr = data.getQueryParameter(DeepLinkQueryKey.PORT_ARR.key)
        // String?.toBoolean() is true only for "true" in any letter case, so a missing or other
        // value turns each flag off.
        val autoSearchEnabled = data.getQueryParameter(DeepLinkQueryKey.AUTO_SEARCH_ENABLED.key).toBoolean()
        val flexibleSearchSelected = data.getQueryParameter(DeepLinkQueryKey.FLEXIBLE_SEARCH_SELECTED.key).toBoolean()

        // A date given as the literal text "null" counts as no date.
        val departureDate = dateDepString?.let { if (it == "null") null else it }?.parseDate()
        // Unlike buildBookingLink, this departure date may stay null, and no passenger count,
        // return date or affiliate is set.
        val searchFlightModel = SearchFlightModel(departurePortCode = portDep, arrivalPortCode = portArr, departureDate = departureDate, deepLink = true, autoSearch = autoSearchEnabled, flexibleSearch = flexibleSearchSelected)
        return HomePageActivity.createIntent(HomePageUiModel(searchFlightModel = searchFlightModel))
    }

    private fun buildSignUpLink(data: Uri): ActivityNavigationEvent {
        // Called even when the segment code parameter is missing, in which case null is passed to
        // the session.
        SessionManager.setSasSegmentCode(data.getQueryParameter(DeepLinkQueryKey.SAS_SEGMENT_CODE.key))
        return MembershipActivity.launcher.createIntent(
            false, MembershipActivityConfig(
                signUpUIModel = SignUpUIModel(invitationCode = data.getQueryParameter(DeepLinkQueryKey.SIGN_UP_INVITATION_CODE.key)),
                eventActionSource = EventActionSource.DEEPLINK_SIGNUP
            )
        )
    }

    private fun buildSsrLink(data: Uri): ActivityNavigationEvent {

        val currency = data.getQueryParameter(DeepLinkQueryKey.CURRENCY.key)

        // The selected currency is changed globally, defaulting to "TL". handleDeeplink calls this
        // only for links naming seat, meal or baggage, so the type check below does not throw.
        CurrencyHelper.setSelectedCurrency(currency.orDefault("TL"))
        val pnr = data.getQueryParameter(DeepLinkQueryKey.PNR.key)
        val surname = data.getQueryParameter(DeepLinkQueryKey.SURNAME.key)

        val type = when {
            data.toString().contains(DeepLinkKeyword.SEAT.keyword) -> 3
            data.toString().contains(DeepLinkKeyword.MEAL.keyword) -> 4
            data.toString().contains(DeepLinkKeyword.BAGGAGE.keyword) -> 5
            else -> throw IllegalArgumentException("This flow is not supported")
        }

        // Seat is checked before meal and baggage, so a link naming several picks the first match
        // in that order.
        return ObteMexActivity.buildDestination(type, pnr, surname)
    }

    private fun buildSurveyLink(uri: Uri): ActivityNavigationEvent? {
        // Without the URL parameter that SurveyUIModel looks for, no screen is opened.
        val isSurveyLink = SurveyUIModel.hasUrlParam(uri)
        if (!isSurveyLink) return null

        return ActivityNavigationEvent(
            PgsContentActivity::class.java,
            bundleOf(
                "KEY_CONTAINED_SCREEN" to ContentModalType.SURVEY,
                "KEY_UI_MODEL" to SurveyUIModel(uri)
            )
        )
    }

    fun buildTravelLink(): ActivityNavigationEvent {

        // Logged out stores TRAVEL for after login; logged in opens the home page on the
        // my-flights tab.
        return if (SessionManager.getMemberSettings() == null) {
            redirectTarget = RedirectTarget.TRAVEL
            MembershipActivity.launcher.createIntent(true, MembershipActivityConfig(eventActionSource = EventActionSource.DEEPLINK_MY_FLIGHTS))
        } else {
            HomePageActivity.createIntent(HomePageUiModel(deeplinkRedirection = NavigationTab.MyFlightsTab))
        }
    }

    private fun openHomePage(context: Context) {
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        val destination = HomePageActivity.createIntent()
        (context as Activity).startActivity(destination.createIntent(context))
    }

    fun openProfileRedirect(
        context: Context?,
        addHomePageToStack: Boolean = true,
        redirectTo: RedirectTarget = RedirectTarget.PROFILE
    ): ActivityNavigationEvent {
        context?.let { ctx -> if (addHomePageToStack) openHomePage(ctx) }

        // The target is set when login is needed, or when the profile goes on to another screen
        // (communication preferences, student club registration) that reads and clears it.

        return if (SessionManager.getMemberSettings() == null) {
            redirectTarget = redirectTo
            MembershipActivity.launcher.createIntent(true, MembershipActivityConfig(eventActionSource = EventActionSource.DEEPLINK_PROFILE))
        } else {
            // A logged-in member going to the plain profile leaves the stored target unchanged.
            // Example: redirectTo STUDENT_CLUB_REGISTER with a member logged in stores that target
            // and still opens the profile, which then moves on to the stored screen.
            if (redirectTo != RedirectTarget.PROFILE) redirectTarget = redirectTo
            ProfileActivity.createIntent(ProfileArgs())
        }
    }

    // A link counts as known when it contains any keyword and does not contain "d-".
    fun isKnownDeeplink(data: Uri): Boolean {
        // The check covers every keyword, including seat, meal and baggage, so a true result does
        // not mean handleDeeplink will return a destination; a survey link without its URL
        // parameter, for example, still yields null.
        val keywords = DeepLinkKeyword.values().map { it.keyword }
        return keywords.any { data.toString().contains(it) } &&
            !data.toString().contains("d-")
    }

    // True when the query has no parameters apart from utm_ ones, or a single one while a language is given.
    private fun Uri.hasOnlyUtmParams(): Boolean {
        // A null query gives a null list, and a query made only of utm_ entries gives an empty
        // list; both count as having only utm parameters. Example: "utm_source=a&utm_medium=b"
        // filters to an empty list and returns true.
        val queryWithoutUtmParams = this.query?.split("&")?.filter { !it.startsWith("utm_") }

        if (queryWithoutUtmParams.isNullOrEmpty()) {
            return true
        }

        val language = getQueryParameter(DeepLinkQueryKey.LANGUAGE.key)

        // Exactly one non-utm entry plus a non-empty language value still counts as only utm
        // parameters; two or more such entries, or one entry without a language value, return
        // false.
        return queryWithoutUtmParams.size == 1 && language.isNotNullOrEmpty()
    }
}
