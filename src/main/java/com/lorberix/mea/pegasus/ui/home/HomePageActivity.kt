package com.lorberix.mea.pegasus.ui.home

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.base.dialog.DefaultDialogPresenter
import app.homepage2.HomePagePresenter
import app.homepage2.HomePageTopBannerUIModel
import app.homepage2.HomePageUiModel
import app.homepage2.HomePageView
import app.lastsearched.LastSearchedFlightUiModel
import app.model3.BestDealResponse
import app.model3.PassengerCount
import app.mvp3.BaseActivity
import app.navigation5.ActivityNavigationEvent
import app.port.model.PortContentUIModel
import app.util4.toDisplayDateString
import app.util4.toLocalDate
import campaigns.preview.CampaignPreviewUiModel
import com.lorberix.mea.pegasus.ui.common.PGSSearchFlightItemView
import com.lorberix.mea.pegasus.ui.modularupdate.ModularForceUpdateModalActivity
import com.lorberix.mea.pegasus.ui.bestdeals.BestDealsFragment
import com.lorberix.mea.pegasus.ui.content.PgsContentActivity
import com.lorberix.mea.pegasus.ui.quatetix.QuatetixFragment
import app.quatetix.QuateTixUrlType
import com.lorberix.mea.pegasus.ui.poc.home.presentation.HomePageFragment
import com.renbefen.pegasus.R
import dortavel.DortaVelBanner
import flight.search.ui.FlightDateSelectionUiModel
import gamification.GamificationNavigator
import mvp2.BackNavigationWarningHost

/**
 * The home screen. Its content is the home page fragment: the home page itself and, through
 * HomeTabNavigator, the flights, check-in, campaigns and more-options tabs of the bottom
 * navigation. What the screen opens with (tab, deep-link target, search to retrigger, startup
 * error, ...) comes in a HomePageUiModel. Its fragments are Hilt fragments, so it hands them the
 * app component. It is the view of the home page's presenter, which the fragment creates: the
 * search card and the best deals of the fragment's home page content.
 */
class HomePageActivity : BaseActivity<BackNavigationWarningHost, DefaultDialogPresenter>(), ma0.b_2, HomePageView {

    private val componentManager by lazy { ja0.a_2(this) }

    val uiModel: HomePageUiModel
        get() = intent.extras?.getParcelable(KEY_UI_MODEL) ?: HomePageUiModel()

    override fun m9(): Any = componentManager.m9()

    override fun createPresenter() = DefaultDialogPresenter()

    override fun createFragment() = HomePageFragment()

    /** The search card's port and date pickers, started for a result, answer the home page's model. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (currentFragment as? HomePageFragment)?.viewModel?.onActivityResult(g.a_2(androidx.activity.result.ActivityResult(resultCode, data)), requestCode)
    }

    private val content get() = (currentFragment as HomePageFragment).binding.homePageContent

    private val searchFlightView get() = content.searchFlightView

    override fun setLoadingVisible(visible: Boolean) =
        if (visible) presenter.loadingScreenDisplayer.show() else presenter.loadingScreenDisplayer.dismiss()

    override fun hideProgress3() = hideProgress()

    /** The best deals' departure; an empty port until one is set. */
    override fun getSelectedPort() = content.bestDeals.getDeparturePort() ?: PortContentUIModel()

    override fun setPort(port: PortContentUIModel?) {
        port?.let(content.bestDeals::setDeparturePort)
    }

    override fun setRoundTrip(isRoundTrip: Boolean) = searchFlightView.setRoundTrip(isRoundTrip)

    override fun setPorts(departurePort: PortContentUIModel?, arrivalPort: PortContentUIModel?) {
        searchFlightView.setPortSelection(departurePort?.portName, departurePort?.portCode, true)
        searchFlightView.setPortSelection(arrivalPort?.portName, arrivalPort?.portCode, false)
    }

    override fun setDepartureError(hasError: Boolean) = markError(R.id.layoutHomePageSearchFlightDeparturePort, hasError)

    override fun setArrivalError(hasError: Boolean) = markError(R.id.layoutHomePageSearchFlightArrivalPort, hasError)

    /** The empty row's label turns the error colour; choosing a port redraws the row. */
    private fun markError(rowId: Int, hasError: Boolean) {
        if (!hasError) return
        val row = searchFlightView.findViewById<PGSSearchFlightItemView>(rowId)
        row.title = SpannableString(row.title).apply {
            setSpan(ForegroundColorSpan(ContextCompat.getColor(this@HomePageActivity, R.color.error)), 0, length, 0)
        }
    }

    override fun setDates(dateSelectionUIModel: FlightDateSelectionUiModel?) {
        val model = dateSelectionUIModel ?: return
        if (model.departureDate == null) searchFlightView.initDateItems()
        updateSearchDates(
            model.departureDate?.toLocalDate()?.toDisplayDateString().orEmpty(),
            model.returnDate?.toLocalDate()?.toDisplayDateString().orEmpty(),
            model.isRoundTrip,
        )
    }

    override fun updateSearchDates(departureDate: String, returnDate: String, isRoundTrip: Boolean) =
        searchFlightView.setDepartureAndReturn(departureDate, returnDate, isRoundTrip)

    override fun setPassengerCount(passengerCount: PassengerCount?) {
        passengerCount?.let(searchFlightView::setPassengerList)
    }

    override fun clearSearch() = with(searchFlightView) {
        initPortItems()
        initDateItems()
        clearSelection()
    }

    override fun getSearchInput(): LastSearchedFlightUiModel? = searchFlightView.selectedLastSearchedFlight

    override fun isSearchEnabled() = searchFlightView.isEnabled

    override fun showBestDeals(data: BestDealResponse) = content.bestDeals.showBestDeals(data)

    override fun setBestDealsError(hasError: Boolean) = content.bestDeals.setErrorState(hasError)

    override fun scrollToSearch(shouldScroll: Boolean) {
        if (shouldScroll) content.scrollView.smoothScrollTo(0, searchFlightView.top)
    }

    /** The top banner's member: the welcome with the name, the points and the unread badge. */
    override fun setUserInfo(name: String, pointString: String, hasUnreadNotification: Boolean) =
        content.topBannerView.bindUiModel(HomePageTopBannerUIModel(name, pointString, hasUnreadNotification))

    /** The game card's open game, through the consent page when the member hasn't consented. */
    override fun launchGame(gameId: String, testUrl: String?, prodUrl: String?) =
        GamificationNavigator(this).launchGame(gameId, testUrl.orEmpty(), prodUrl.orEmpty(), HomePagePresenter.GAME_SOURCE_LABEL)

    // The home presenter of this version calls none of the members below: the banner, footer,
    // campaigns, announcement and onboarding parts of the page have no presenter here, so
    // they do nothing.
    override fun setBannerVisible(visible: Boolean) {}
    override fun setFooterVisible(visible: Boolean) {}
    override fun getMainTab(): DortaVelBanner? = null
    override fun setAutomaticSearch(automaticSearch: Boolean) {}
    override fun showOnboarding() {}
    override fun showAnnouncement(data: BestDealResponse?) {}
    override fun refreshHome() {}
    override fun showSearchMenu() {}
    override fun showSearchForm() {}
    override fun showCampaigns(campaignPreviewUIModels: List<CampaignPreviewUiModel>?) {}
    override fun hideKeyboard() {}
    override fun hideDatePicker() {}
    override fun setHeaderText(text: String?) {}
    override fun hasNotifications() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A forced update that the error dispatcher handed over opens its modal above the home screen.
        if (savedInstanceState == null) {
            uiModel.modularUpdateErrorType?.let { onNavigationEvent(ModularForceUpdateModalActivity.createIntentRequest(it)) }
            // A link that names a page of the home screen's menu opens it above the home screen.
            when (uiModel.directRedirection) {
                HomeMenuItem.BestDealsItem -> onNavigationEvent(BestDealsFragment.createDeepLinkRedirection(null))
                HomeMenuItem.QuateTixItem -> onNavigationEvent(QuatetixFragment.createLaunchIntent(QuateTixUrlType.QUATETIX_MORE_OPTIONS, PgsContentActivity::class.java))
                null -> Unit
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    companion object {
        private const val KEY_UI_MODEL = "KEY_HOME_PAGE_UI_MODEL"

        /**
         * Opens the home screen as the new root of the task, set up by the given model.
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(homePageUiModel: HomePageUiModel = HomePageUiModel()): ActivityNavigationEvent =
            ActivityNavigationEvent(
                clazz = HomePageActivity::class.java,
                bundle = Bundle().apply { putParcelable(KEY_UI_MODEL, homePageUiModel) },
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            )
    }
}
