/*
 * Flights screen fragment with tabbed pages, read from a UI model carried in its arguments.
 * setupViews runs in a set order: it registers the network monitor and state collection, wires a
 * ViewPager2 to the flight tabs, and attaches tab titles through TabLayoutMediator. After that it
 * asks the view model to refresh. NetworkMonitor is added as a lifecycle observer and passed to
 * the view model. Each NetworkStatusChangedState in the view model's state enables or disables the
 * past-flights tab, and when the connection drops it moves the pager off that tab.
 */
package com.lorberix.mea.pegasus.ui.home.myflights

import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renbefen.pegasus.R
import animation.collectInViewLifecycle
import app.flow2.NetworkMonitor
import app.localization.LocalizedStrings
import app.di.myflights.MyFlightsUIModel
import app.di.myflights.ObteMexPagerAdapter
import app.obtemex.FlightType
import app.ui.binding.FragmentMyFlightsBinding
import kotlin.properties.ReadOnlyProperty

class MyFlightsFragment : Hilt_MyFlightsFragment<FragmentMyFlightsBinding>(FragmentMyFlightsBinding::inflate) {

    companion object Factory {
        /**
         * Stores the model under KEY_UI_MODEL, the same key the uiModel property casts back from
         * the arguments.
         */
        fun newInstance(uiModel: MyFlightsUIModel): MyFlightsFragment {
            return MyFlightsFragment().apply {
                arguments = bundleOf(
                    "KEY_UI_MODEL" to uiModel
                )
            }
        }
    }

    // Model passed in through the fragment arguments by newInstance
    val uiModel: MyFlightsUIModel by ReadOnlyProperty<Fragment, MyFlightsUIModel> { _, _ ->
        arguments?.getParcelable<Parcelable>("KEY_UI_MODEL") as MyFlightsUIModel
    }

    override val viewModel: MyFlightsViewModel by viewModels()

    /**
     * Lazy because requireContext needs an attached fragment. It is first created in
     * observeEvents.
     */
    private val observer by lazy { NetworkMonitor(requireContext()) }

    override fun FragmentMyFlightsBinding.setupViews() {
        observeEvents()
        // The pager must get its adapter before setupTabs, because TabLayoutMediator.attach throws
        // if the ViewPager2 has no adapter.
        setupPager()
        setupTabs()

        // Called last, once observers and views are in place.
        viewModel.refresh()
    }

    private fun observeEvents() {
        lifecycle.addObserver(observer)
        viewModel.observeNetworkStatus(observer)
        collectInViewLifecycle(viewModel.state) {
            if (it is MyFlightsState.NetworkStatusChangedState) {
                updateTabsConnection(it.isConnected)
            }
        }
    }

    fun updateTabsConnection(hasConnection: Boolean) {
        // Each index is nullable and is null when that flight type is not among the tabs.
        val pastFlightsTabIndex = viewModel.indexOfFlightType(FlightType.PAST_FLIGHTS)
        val futureFlightsTabIndex = viewModel.indexOfFlightType(FlightType.FUTURE_FLIGHTS)
        val currentTabBeforeUpdate = viewPager.currentItem
        // This compares an Int? with an Int, so it is false when there is no past-flights tab.
        val idCurrentTabPastFlights = pastFlightsTabIndex == currentTabBeforeUpdate
        pastFlightsTabIndex?.let {
            tabLayout.getTabAt(it)?.view?.isEnabled = hasConnection
        }
        // Offline while on the past tab (say the past index is 1 and the current item is 1), the
        // pager jumps to the future tab without animation. Coming back online does not switch
        // back.
        if (futureFlightsTabIndex != null && idCurrentTabPastFlights) {
            if (!hasConnection) viewPager.setCurrentItem(futureFlightsTabIndex, false)
        }
        // Only the unselected text colour changes with connectivity, and the selected colour stays
        // the same.
        tabLayout.setTabTextColors(
            ContextCompat.getColor(requireContext(), if (hasConnection) R.color.grey600 else R.color.grey400), // default
            ContextCompat.getColor(requireContext(), R.color.grey_base) // selected
        )
    }

    fun setupPager() = with(viewPager) {
        adapter = ObteMexPagerAdapter(requireActivity(), viewModel.flightTabs)
        // Swiping is off, so pages change only through the tabs or setCurrentItem.
        isUserInputEnabled = false

        uiModel.initialData?.let { initialData ->
            val flightInitialData = initialData.getInt("KEY_CURRENT_FLIGHT_TYPE_TAB")
            viewModel.indexOfFlightType(FlightType.values()[flightInitialData])?.let {
                setCurrentItem(it, false)
            }
        }
    }

    fun setupTabs() {
        // Titles are picked by position: 0 gets the upcoming title and 1 the past title. A third
        // tab would index past the array.
        val tabTitles = intArrayOf(
            R.string.manageMyBooking_myFlightsScreen_upcomingFlights_button,
            R.string.manageMyBooking_myFlightsScreen_pastFlights_button
        )
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = LocalizedStrings.getString(tabTitles[position])
        }.attach()
    }

    /**
     * Read from binding on every access rather than cached, so they are only valid while the view
     * binding exists.
     */
    private val tabLayout: TabLayout
        get() = binding.tabLayout

    private val viewPager: ViewPager2
        get() = binding.viewPager

}
