/*
 * Builds the More options menu and runs each row's navigation through the attached
 * NavigationListener view. The item list is built once, when the presenter is constructed, so
 * remote config, the Quatetix flag and the build environment are read only at that moment. Each
 * SettingsItem holds a bound method or lambda as its action. Those actions call getView() only
 * when a row is tapped, so a view must be attached by then. Destinations open as fragments through
 * showDestinationFragment, as navigation events, or as a URL.
 */
package app.moreoptions

import analytics2.AnalyticsTracker
import app.base.dialog.BaseDialogPresenter
import app.flow2.BuildEnvironment
import app.flow2.OnboardingManager
import app.quatetix.QuateTixUrlType
import app.homepage.QuatetixFlags
import app.homepage2.NavigationListener
import app.localization.LocalizedStrings
import app.remoteconfig.RemoteConfig2
import com.lorberix.mea.pegasus.core.util.FlightStatusFavoriteManager
import com.lorberix.mea.pegasus.ui.content.PgsContentActivity
import com.lorberix.mea.pegasus.ui.talsalio.TalsaLioFragment
import com.lorberix.mea.pegasus.ui.flightstatus.search.FlightStatusSearchActivity
import com.lorberix.mea.pegasus.ui.quatetix.QuatetixFragment
import com.lorberix.mea.pegasus.ui.home.more.configvariables.MoreOptionsConfigVariablesFragment
import com.lorberix.mea.pegasus.ui.home.more.contactus.MoreOptionsContactUsFragment
import com.lorberix.mea.pegasus.ui.home.more.covidannouncements.MoreOptionsCovidAnnouncementsFragment
import com.lorberix.mea.pegasus.ui.home.more.generalinformation.MoreOptionsGeneralInformationFragment
import com.lorberix.mea.pegasus.ui.home.more.luggagemeasurement.LuggageMeasurementOnboardingFragment
import com.lorberix.mea.pegasus.ui.home.more.settings.MoreOptionsSettingsFragment
import com.lorberix.mea.pegasus.ui.luggagemeasurement.LuggageMeasurementActivity
import com.renbefen.pegasus.R
import insider.InsiderAnalyticsRepository
import ticketinfo.presenter.TicketInfoStore

/**
 * The type parameter ties the presenter to a NavigationListener view, whose
 * showDestinationFragment, onNavigationEvent and openUrl methods handle all navigation here.
 */
class MoreOptionsPresenter(
    private val onboardingManager: OnboardingManager,
    private val insiderAnalyticsRepository: InsiderAnalyticsRepository,
) : BaseDialogPresenter<NavigationListener>() {

    /**
     * listOfNotNull drops the null placeholders, so optional rows disappear and the remaining rows
     * keep their declared order. Example: in a non-test build with the baggage and TalsaLio
     * switches off, seven entries remain: settings, Quatetix, flight status, announcements,
     * general information, BolBol and contact.
     */
    val items: List<SettingsItem> = listOfNotNull(
        SettingsItem(
            title = LocalizedStrings.getString(R.string.general_moreOptions_settings_title),
            subtitle = LocalizedStrings.getString(R.string.general_moreOptions_settings_message),
            icon = MoreOptionsIcon.IconRes(R.drawable.ic_settings_x_small),
            action = ::navigateToSettingsPage,
        ),
        if (QuatetixFlags.isQuatetixEnabled()) {
            // A Quatetix entry is always shown. The flag only chooses its texts, icon and the URL
            // type passed to the Quatetix page.
            SettingsItem(
                title = LocalizedStrings.getString(R.string.Insider_moreoptionsscreen_Chatgpt_title),
                subtitle = LocalizedStrings.getString(R.string.Insider_moreoptionsscreen_Chatgpt_text),
                icon = MoreOptionsIcon.IconRes(R.drawable.ic_chatgpt),
                action = { openQuatetixPage(QuateTixUrlType.QUATETIX_HOME_PAGE) }
            )
        } else {
            SettingsItem(
                title = LocalizedStrings.getString(R.string.general_contactInfo_QuateTix_button),
                subtitle = LocalizedStrings.getString(R.string.pegasusPlus_quatetix_moreoptions_text),
                icon = MoreOptionsIcon.IconRes(R.drawable.v2_ic_detailed_x_small_chat_bot),
                action = { openQuatetixPage(QuateTixUrlType.QUATETIX_MORE_OPTIONS) }
            )
        },
        if (RemoteConfig2.isBaggageMeasurementMoreEnabled) {
            // This row exists only while the baggage remote config switch is on at construction
            // time. It is the only row whose icon is a Lottie animation, and it carries the new
            // badge.
            SettingsItem(
                title = LocalizedStrings.getString(R.string.baggageMeasurement_entranceComponent_title),
                subtitle = LocalizedStrings.getString(R.string.baggageMeasurement_entranceComponent_information_text),
                icon = MoreOptionsIcon.LottieRes(R.raw.baggage_fill_color_bag),
                badge = LocalizedStrings.getString(R.string.general_new_label),
                action = ::navigateToLuggageMeasurementOnBoardingPage
            )
        } else {
            null
        },
        SettingsItem(
            title = LocalizedStrings.getString(R.string.general_moreOptions_flightStatus_title),
            subtitle = LocalizedStrings.getString(R.string.general_moreOptions_flightStatus_message),
            icon = MoreOptionsIcon.IconRes(R.drawable.ic_airplane_x_small),
            action = ::navigateToFlightInfoPage
        ),
        SettingsItem(
            title = LocalizedStrings.getString(R.string.general_syriRex_label),
            subtitle = LocalizedStrings.getString(R.string.general_moreOptions_syriRex_message),
            icon = MoreOptionsIcon.IconRes(R.drawable.ic_about_flights),
            action = ::navigateToCovidAnnouncementsPage
        ),
        SettingsItem(
            title = LocalizedStrings.getString(R.string.general_moreOptions_generalInformation_title),
            subtitle = LocalizedStrings.getString(R.string.general_moreOptions_generalInformation_message),
            icon = MoreOptionsIcon.IconRes(R.drawable.ic_information_x_small),
            action = ::navigateToGeneralInformationPage
        ),
        SettingsItem(
            title = LocalizedStrings.getString(R.string.general_moreOptions_bolbolInformation_title),
            subtitle = LocalizedStrings.getString(R.string.general_moreOptions_bolbolInformation_message),
            icon = MoreOptionsIcon.IconRes(R.drawable.v2_ic_detailed_medium_bol_bol_yellow),
            action = ::navigateToBolBolPage
        ),
        SettingsItem(
            title = LocalizedStrings.getString(R.string.flight_destinations_entranceComponent_title),
            subtitle = LocalizedStrings.getString(R.string.flight_destinations_entranceComponent_information_text),
            icon = MoreOptionsIcon.IconRes(R.drawable.ic_flight_destinations_map),
            badge = LocalizedStrings.getString(R.string.general_new_label),
            action = ::navigateToTalsaLioPage
        ).takeIf { RemoteConfig2.isTalsaLioMoreEnabled },
        SettingsItem(
            title = LocalizedStrings.getString(R.string.general_moreOptions_contactArea_title),
            subtitle = LocalizedStrings.getString(R.string.general_moreOptions_contactArea_message),
            icon = MoreOptionsIcon.IconRes(R.drawable.ic_contact_x_small),
            action = ::navigateToContactUsPage
        ),
        if (BuildEnvironment.isTestBuild()) {
            // The config variables row is added only when isTestBuild() returns true; otherwise
            // this slot is null and is filtered out.
            SettingsItem(
                title = LocalizedStrings.getString(R.string.general_moreOptions_backendInformation_title),
                subtitle = LocalizedStrings.getString(R.string.general_moreOptions_backendInformation_message),
                icon = MoreOptionsIcon.IconRes(R.drawable.ic_icon_small_warning),
                action = ::navigateToConfigVariablesPage
            )
        } else {
            null
        },
    )

    /**
     * Settings, general information, contact, config variables and announcements all open as
     * destination fragments through showDestinationFragment rather than as navigation events.
     */
    private fun navigateToSettingsPage() {
        getView().showDestinationFragment(MoreOptionsSettingsFragment.newInstance())
    }

    private fun navigateToFlightInfoPage() {
        // Expired favourites are cleaned up through FlightStatusFavoriteManager before the search
        // screen's launch config is sent.
        FlightStatusFavoriteManager.removeExpiredFavorites()
        getView().onNavigationEvent(FlightStatusSearchActivity.createLaunchConfig())
    }

    private fun navigateToGeneralInformationPage() {
        getView().showDestinationFragment(MoreOptionsGeneralInformationFragment.create())
    }

    private fun navigateToBolBolPage() {
        // The URL comes from the localized strings, so the target can differ per language.
        getView().openUrl(LocalizedStrings.getString(R.string.general_bolbol_url))
    }

    private fun navigateToContactUsPage() {
        getView().showDestinationFragment(MoreOptionsContactUsFragment.create())
    }

    /**
     * Only the test-build row reaches this method.
     */
    private fun navigateToConfigVariablesPage() {
        getView().showDestinationFragment(MoreOptionsConfigVariablesFragment.create())
    }

    private fun openQuatetixPage(quateTixUrlType: QuateTixUrlType) {
        // The Quatetix page is opened inside PgsContentActivity. The URL type decides which Quatetix
        // entry point loads.
        getView().onNavigationEvent(
            QuatetixFragment.createLaunchIntent(
                quateTixUrlType = quateTixUrlType,
                containerClass = PgsContentActivity::class.java
            )
        )
    }

    /**
     * Called from outside the presenter; it only delegates to the repository and touches no view.
     */
    fun reportInsiderEvent() {
        insiderAnalyticsRepository.report()
    }

    private fun navigateToLuggageMeasurementOnBoardingPage() {
        // The onboarding manager's answer at tap time picks between the measurement activity and
        // the onboarding fragment. Both are sent as navigation events, not shown as destination
        // fragments.
        if (onboardingManager.shouldShowLuggageMeasurementOnboarding()) {
            getView().onNavigationEvent(LuggageMeasurementActivity.navigationEvent())
        } else {
            getView().onNavigationEvent(LuggageMeasurementOnboardingFragment.createScreenArgs())
        }
    }

    private fun navigateToCovidAnnouncementsPage() {
        getView().showDestinationFragment(MoreOptionsCovidAnnouncementsFragment.create())
    }

    private fun navigateToTalsaLioPage() {
        // The analytics event is tracked on every tap, before the navigation event is dispatched.
        AnalyticsTracker.trackFunctionEvent(
            action = "More - Menu",
            label = "Where to Fly",
        )
        // The stored ticket info is loaded at tap time. When it has no departure port, null is
        // passed as the port code.
        getView().onNavigationEvent(
            TalsaLioFragment.createIntent(
                TicketInfoStore.load().createTicketInfo().departurePort?.portCode
            )
        )
    }
}
