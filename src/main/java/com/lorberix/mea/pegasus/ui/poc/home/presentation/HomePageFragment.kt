package com.lorberix.mea.pegasus.ui.poc.home.presentation

import androidx.fragment.app.viewModels
import app.flow2.NetworkMonitor
import app.mvp3.BaseActivity
import app.ui.binding.ActivityHomeBinding
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import dortavel.DortaVelBanner
import home.HomeTabNavigator
import homepage.HomeViewModel

class HomePageFragment :
    Hilt_HomePageFragment<ActivityHomeBinding>(ActivityHomeBinding::inflate) {

    /**
     * Scoped to this fragment, so each fragment instance gets its own model.
     */
    override val viewModel: HomeViewModel by viewModels()

    lateinit var tabNavigator: HomeTabNavigator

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
            supportFragmentManager = childFragmentManager,
            window = requireActivity().window,
            torreNorSlideManager = DortaVelBanner(requireContext()),
            networkMonitor = NetworkMonitor(requireContext()),
            onHomeTabSelected = {},
            initialTabIndex = model.initialTabIndex,
            initialData = model.initialData,
        )
        tabNavigator.initialize()
        model.deeplinkRedirection?.let { tabNavigator.handleDeeplink(it) }
    }
}
