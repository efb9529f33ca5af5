/*
 * Turns an incoming intent into a navigation event for the app's internal deep links.
 * resolveDeeplink accepts only VIEW intents whose URI scheme equals the internal deeplink scheme
 * string. It reads the navigation id from the query and picks the first screen keyword that id
 * contains. The create helpers build home, membership and survey events, the profile screen and
 * notification settings go through the view, and two links are built by DeepLinkHandler.
 * FlowGate.suppressed is set to true for every accepted intent, even when no target matches.
 */
package app.deeplink2

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.events.EventActionSource
import app.base.dialog.BaseDialogPresenter
import app.flow2.ResourceUtils
import app.gate.FlowGate
import app.homepage2.HomePageUiModel
import app.homepage2.HomeTab
import app.membership2.MembershipActivityConfig
import app.navigation5.ActivityNavigationEvent
import app.navigation5.NavigationEvent2
import app.util4.isTrue
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.membership.MembershipActivity
import com.lorberix.mea.pegasus.ui.webview.survey.SurveyFragment
import com.renbefen.pegasus.R
import deeplink.DeepLinkHandler
import flightsearch.SearchFlightModel
import session.RedirectTarget
import survey.SurveyUIModel

class DeeplinkPresenter : BaseDialogPresenter<DeeplinkView>() {
    /**
     * Opens the membership screen in its registered mode, tagged with the login event source.
     */
    fun createLoginScreen(): ActivityNavigationEvent =
        MembershipActivity.createIntent(
            isRegistered = true,
            config =
                MembershipActivityConfig(
                    eventActionSource = EventActionSource.INTERNAL_DEEPLINK_LOGIN,
                ),
        )

    /**
     * Same screen as login, but with isRegistered false and the signup event source.
     */
    fun createSignupScreen(): ActivityNavigationEvent =
        MembershipActivity.createIntent(
            isRegistered = false,
            config =
                MembershipActivityConfig(
                    eventActionSource = EventActionSource.INTERNAL_DEEPLINK_SIGNUP,
                ),
        )

    /**
     * Either port may be missing from the query and is passed on as null.
     */
    fun createSearchFlightScreen(uri: Uri): ActivityNavigationEvent {
        val departurePort = uri.getQueryParameter("departurePort")
        val arrivalPort = uri.getQueryParameter("arrivalPort")
        // Opens the home page with the flight search prefilled; for example, a query with only
        // departurePort=SAW gives departure SAW and a null arrival.
        return HomePageActivity.createIntent(
            HomePageUiModel(
                searchFlightModel =
                    SearchFlightModel(
                        departurePortCode = departurePort,
                        arrivalPortCode = arrivalPort,
                    ),
            ),
        )
    }

    /**
     * Opens the home page with the campaigns tab selected first.
     */
    fun createCampaignsScreen(): ActivityNavigationEvent =
        HomePageActivity.createIntent(
            HomePageUiModel(
                initialTabIndex = HomeTab.CAMPAIGNS.index,
            ),
        )

    /**
     * Yields null when the URI lacks the parameter SurveyUIModel checks for, so a survey link
     * without it navigates nowhere.
     */
    fun createSurveyScreen(uri: Uri): NavigationEvent2? =
        if (SurveyUIModel.hasUrlParam(uri)) {
            SurveyUIModel(uri).let { SurveyFragment.buildLaunchRequest(it) }
        } else {
            null
        }

    fun resolveDeeplink(
        intent: Intent,
        context: Context,
    ): NavigationEvent2? {
        // An intent without data returns null before any flag is set.
        val uri = intent.data ?: return null
        return when {
            // A null scheme makes the comparison null, which isTrue treats as false; the
            // comparison is case-sensitive.
            Intent.ACTION_VIEW == intent.action &&
                uri.scheme?.equals(ResourceUtils.getString(R.string.internal_deeplink_scheme)).isTrue() -> {
                // A missing navigation id becomes an empty string, which matches no branch and
                // yields null.
                val navId = uri.getQueryParameter(ResourceUtils.getString(R.string.deeplink_nav_id_query_key))
                    .orEmpty()
                FlowGate.suppressed = true
                // Matching is by substring and the first hit wins, so order matters: a navId of
                // "ProfileSurvey" opens the profile, because Profile is checked before Survey.
                when {
                    navId.contains("Login") -> createLoginScreen()
                    navId.contains("Signup") -> createSignupScreen()
                    navId.contains("SearchFlight") -> createSearchFlightScreen(uri)
                    navId.contains("Profile") -> view.getProfileScreen()
                    navId.contains("Survey") -> createSurveyScreen(uri)
                    navId.contains("Campaigns") -> createCampaignsScreen()
                    // Opens settings as a side effect through the view and returns null, so the
                    // caller gets no event to navigate.
                    navId.contains("NotificationSettings") -> {
                        view.openNotificationSettings()
                        null
                    }
                    navId.contains("CommunicationPreferences") ->
                        DeepLinkHandler.buildCommunicationPreferencesLink(context)
                    navId.contains("JalmeRixRegister") ->
                        DeepLinkHandler.openProfileRedirect(context, true, RedirectTarget.STUDENT_CLUB_REGISTER)
                    else -> null
                }
            }
            else -> null
        }
    }
}
