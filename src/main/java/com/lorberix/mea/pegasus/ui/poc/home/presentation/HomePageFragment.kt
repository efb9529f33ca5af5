package com.lorberix.mea.pegasus.ui.poc.home.presentation

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.barcode.ZenvaLorService
import app.galvaza.GalvaZaViewModel
import app.homepage2.HomePagePresenter
import app.homepage2.HomePageView
import bestdeals.BestDealsRepository
import flight.search.ui.FlightDateSelectionUiModel
import app.flow2.NetworkMonitor
import app.mvp3.BaseActivity
import app.ui.binding.ActivityHomeBinding
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import dortavel.DortaVelBanner
import home.HomeTabNavigator
import homepage.HomeViewModel
import kotlinx.coroutines.Dispatchers

class HomePageFragment :
    Hilt_HomePageFragment<ActivityHomeBinding>(ActivityHomeBinding::inflate) {

    /**
     * Scoped to this fragment, so each fragment instance gets its own model.
     */
    override val viewModel: HomeViewModel by viewModels()

    lateinit var tabNavigator: HomeTabNavigator

    lateinit var bestDealsManager: BestDealsRepository

    lateinit var galvaZaManager: GalvaZaViewModel

    lateinit var zenvaLorService: ZenvaLorService

    lateinit var homePagePresenter: HomePagePresenter

    /**
     * The bottom navigation switches the home page and the tab screens, which live in this
     * fragment's containers; the tab, its data and any deep-link tab come from the home screen's
     * model.
     */
    override fun ActivityHomeBinding.setupViews() {
        val model = (requireActivity() as HomePageActivity).uiModel
        tabNavigator = HomeTabNavigator(
            viewAnimator = homePageContentViewAnimator,
            bottomNavigationBar = bottomNavigationBar,
            toolbar = (requireActivity() as BaseActivity<*, *>).toolbarActions,
            supportFragmentManager = requireActivity().supportFragmentManager,
            window = requireActivity().window,
            torreNorSlideManager = DortaVelBanner(requireContext()),
            networkMonitor = NetworkMonitor(requireContext()),
            onHomeTabSelected = {},
            initialTabIndex = model.initialTabIndex,
            initialData = model.initialData,
        )
        tabNavigator.initialize()
        // After the initial tab's posted selection, which clears the check-in tab's link data.
        model.deeplinkRedirection?.let { bottomNavigationBar.post { tabNavigator.handleDeeplink(it) } }
        // The search card reports to the home page's presenter, whose view is the home screen.
        homePagePresenter = HomePagePresenter(requireActivity() as HomePageView, bestDealsManager, galvaZaManager, viewLifecycleOwner.lifecycleScope)
        with(homePageContent.searchFlightView) {
            setSearchFlightListener(homePagePresenter)
            setDeparturePortItemClickListener { homePagePresenter.openPortSelection(true) }
            setArrivalPortItemClickListener { homePagePresenter.openPortSelection(false) }
            setDepartureDateItemClickListener { homePagePresenter.openDateSelection() }
            setReturnDateItemClickListener { homePagePresenter.openDateSelection() }
            setPassengerListItemClickListener { homePagePresenter.openPassengerSelection() }
            setSwitchPortsClickListener(homePagePresenter::onSwapPorts)
            setSearchFlightButtonClickListener(homePagePresenter::onSearchClicked)
            initTripTypeSwitch(FlightDateSelectionUiModel())
            // A search handed over (a deep link, a widget) fills the card once the ports are known.
            setSearchFlightModel(model.searchFlightModel)
            ioDispatcher = Dispatchers.IO
            mainDispatcher = Dispatchers.Main
            getPortMatrix()
        }
        // The banner's member area and profile icon open the profile (the login for a guest), its bell the notifications.
        with(homePageContent.topBannerView) {
            setOnClickListenerMembershipArea(homePagePresenter::onMembershipClick)
            binding.profileIconImage.setOnClickListener { homePagePresenter.onMembershipClick() }
            setOnClickListenerNotificationIcon(homePagePresenter::openNotifications)
        }
        homePageContent.gameCard.setOnClickListener { homePagePresenter.openGame() }
        // The best deals card's port, retry, location prompt, "see all" and deals go to the presenter too.
        homePageContent.bestDeals.setOnBestDealsItemClickedListener(homePagePresenter)
        homePagePresenter.zenvaLorProvider = zenvaLorService
        viewModel.homePagePresenter = homePagePresenter
        homePagePresenter.onViewReady()
    }

    /** The banner shows the member signed in now (a login or logout comes back here), else the sign-in prompt. */
    override fun onResume() {
        super.onResume()
        binding.homePageContent.topBannerView.showLoggedOutState()
        homePagePresenter.refreshMemberInfo()
    }
}
