/*
 * Drives a bottom-navigation home screen. Each item selection hides or shows the toolbar, recolors
 * the status bar, toggles the banner, swaps tab icons, saves and restores per-tab toolbar title
 * and visibility, puts fragments into per-tab containers, flips the ViewAnimator to the tab's
 * child and logs the tab to analytics. Every helper called before the bookkeeping step compares
 * the new item with selectedMenuItemId, which still holds the previous item (-1 at first), to
 * detect a first selection or a reselection. initialize must run first. handleDeeplink stashes
 * check-in parameters that the next selection consumes and clears.
 */
package home

import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import android.widget.ViewAnimator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.di.myflights.MyFlightsUIModel
import app.flow2.NetworkMonitor
import app.flow2.ResourceUtils
import app.homepage2.HomeTab
import app.homepage2.MainTabItem
import app.homepage2.NavigationTab
import app.localization.LocalizedStrings
import app.mvp.presenter.ToolbarActions
import app.obtemex.ObteMexUIModel
import app.util4.isPositive
import analytics2.AnalyticsTracker
import analytics3.ScreenName
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexFragment
import com.lorberix.mea.pegasus.ui.home.campaigns.list.CampaignsFragment
import com.lorberix.mea.pegasus.ui.home.more.HomePageMoreOptionsFragment
import com.lorberix.mea.pegasus.ui.home.myflights.MyFlightsFragment
import com.renbefen.pegasus.R
import ui.animation.AnimationHelper2
import dortavel.DortaVelBanner

/**
 * initialTabIndex is assigned directly to selectedItemId, so it must hold a menu item id rather
 * than a position; initialData is handed to the first My Flights fragment only.
 */
class HomeTabNavigator(
        val viewAnimator: ViewAnimator,
        val bottomNavigationBar: BottomNavigationView,
        val toolbar: ToolbarActions,
        val supportFragmentManager: FragmentManager,
        val window: Window,
        val torreNorSlideManager: DortaVelBanner,
        val networkMonitor: NetworkMonitor,
        val onHomeTabSelected: () -> Unit,
        val initialTabIndex: Int,
        var initialData: Bundle?
) {

    /**
     * -1 means nothing selected yet; during onNavigationItemSelected it keeps the previous tab's
     * id until that method's final bookkeeping step.
     */
    private var selectedMenuItemId: Int = -1
    /**
     * Becomes true the first time the More Options fragment is added, after which that tab
     * replaces or pops instead of adding again.
     */
    private var moreOptionsShown: Boolean = false
    /**
     * Check-in parameters from a deeplink, read when the check-in fragment is built and cleared at
     * the end of every selection.
     */
    private var obteMexParams: ObteMexUIModel? = null

    /**
     * Built on first access and then reused, so the same instance is added, replaced back into its
     * container and passed to screen tracking.
     */
    val moreOptionsFragment: Fragment by lazy {
        createMoreOptionsFragment()
    }

    // Store title for each tab to be displayed in toolbar
    private val tabTitles = mutableMapOf(
            R.id.navigationHomeTab to "",
            R.id.navigationMyFlightsTab to LocalizedStrings.getString(R.string.pegasusPlus_membership_travelInformation_futureFlights_title),
            R.id.navigationCheckInTab to LocalizedStrings.getString(R.string.checkin_title),
            R.id.navigationCampaignsTab to LocalizedStrings.getString(R.string.mainMenu_campaignList_title),
            R.id.navigationMoreOptionsTab to LocalizedStrings.getString(R.string.mainMenu_moreOptions_title)
    )

    // Store toolbar visibility state per tab. This is used to restore toolbar state when switching between tabs
    private val tabToolbarStates = mutableMapOf(
            R.id.navigationHomeTab to false,
            R.id.navigationMyFlightsTab to false,
            R.id.navigationCheckInTab to false,
            R.id.navigationCampaignsTab to false,
            R.id.navigationMoreOptionsTab to false
    )

    /**
     * Because selectedMenuItemId is still -1, updateTabIcons replaces every icon, giving Home a
     * fresh playing animation and the others their static drawables.
     */
    fun initialize() {
        setupTabItems()
        updateTabIcons(R.id.navigationHomeTab)

        bottomNavigationBar.setOnItemSelectedListener {
            onNavigationItemSelected(it)
        }


        // Make sure to set empty title to appbar home tab
        toolbar.setTitle2("")

        // Posting defers the initial selection until the bar has processed its pending work;
        // setting selectedItemId then goes through the listener registered above, so the full
        // selection path runs for the first tab.
        bottomNavigationBar.post {
            selectInitialTab()
        }
    }

    fun setupTabItems() {
        MainTabItem.values().forEach { tabItem ->
            bottomNavigationBar.setItemTextAppearanceActive(R.style.PGSTextAppearance_FootnoteTitle)
            bottomNavigationBar.setItemTextAppearanceInactive(R.style.PGSTextAppearance_FootnoteTitle)

            // findItem returns null for an id missing from the menu, so every MainTabItem
            // menuItemId must exist in the bar's menu.
            val menuItem = bottomNavigationBar.menu.findItem(tabItem.menuItemId)
            menuItem.title = tabItem.title
            val animatedDrawable = AnimationHelper2.createAnimationDrawable(bottomNavigationBar, tabItem.animationRes)

            // Play the home tab animation on initial screen load
            if (tabItem == MainTabItem.HOME) {
                animatedDrawable.playAnimation()
            }

            menuItem.icon = animatedDrawable
        }
    }

    fun selectInitialTab() {
        bottomNavigationBar.selectedItemId = initialTabIndex
    }

    /**
     * Only CheckIn carries data; the selection is posted, so obteMexParams is already set when the
     * listener reaches createObteMexFragment.
     */
    fun handleDeeplink(deeplinkRedirection: NavigationTab) {
        // Handle selected tab data parameter cases
        when (deeplinkRedirection) {
            is NavigationTab.CheckIn -> obteMexParams = deeplinkRedirection.uiModel
            else -> Unit
        }

        bottomNavigationBar.post {
            selectDeeplinkTab(deeplinkRedirection)
        }
    }

    fun selectDeeplinkTab(deeplinkRedirection: NavigationTab) {
        bottomNavigationBar.selectedItemId = deeplinkRedirection.getTabId()
    }

    /**
     * Always returns true, which tells the bar to show the item as selected.
     */
    fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        val isHomeTab = menuItem.itemId == R.id.navigationHomeTab

        updateToolbarVisibility(isHomeTab)

        updateStatusBarColor(isHomeTab)

        // Show travel assistant banner when the user is on Home Page
        torreNorSlideManager.setVisibleAnimated(isHomeTab && networkMonitor.isNetworkAvailable())
        // Collapses on every selection, even when the banner has just been hidden.
        torreNorSlideManager.collapseAnimated()

        // Update tab icons only when switching to a different tab
        updateTabIcons(menuItem.itemId)

        // Must run before selectedMenuItemId is reassigned below, because it files the current
        // toolbar title and visibility under the old id.
        updateToolbarForTab(menuItem.itemId)

        // Notify when the Home tab is selected from another tab
        notifyHomeTabReselected(isHomeTab, menuItem.itemId)

        // Handle fragment management for tabs that need it
        showTabFragment(menuItem.itemId)

        // Show the corresponding main layout content
        showTabContent(menuItem.itemId)

        // Store the current selected menu item id
        selectedMenuItemId = menuItem.itemId

        // Runs after showTabFragment, so deeplink parameters reach at most one check-in fragment
        // and a later plain selection builds the default model.
        clearObteMexParams()

        // Ids outside the five tabs are tracked with an empty name.
        val analyticTabName = when (menuItem.itemId) {
            R.id.navigationHomeTab -> HomeTab.HOME.analyticsName
            R.id.navigationMyFlightsTab -> HomeTab.FLIGHTS.analyticsName
            R.id.navigationCheckInTab -> HomeTab.CHECK_IN.analyticsName
            R.id.navigationCampaignsTab -> HomeTab.CAMPAIGNS.analyticsName
            R.id.navigationMoreOptionsTab -> HomeTab.MORE_OPTIONS.analyticsName
            else -> ""
        }

        AnalyticsTracker.instance.trackMainMenu(analyticTabName)

        return true
    }

    /**
     * Example: leaving My Flights while the toolbar shows "Trips" stores "Trips" and the toolbar's
     * visibility under My Flights, then shows the new tab's stored title. A null or empty title
     * saves nothing, so the tab keeps its earlier entry.
     */
    fun updateToolbarForTab(menuItemId: Int) {
        if (selectedMenuItemId != -1) {
            val title = toolbar.getTitle()
            if (title != null) {
                val currentTitle = title.toString()
                if (currentTitle.isNotEmpty()) {
                    tabTitles[selectedMenuItemId] = currentTitle
                    tabToolbarStates[selectedMenuItemId] = toolbar.isToolbarVisible()
                }
            }
        }

        toolbar.setTitle2(tabTitles[menuItemId] ?: "")

        // Restore the saved toolbar state of the newly selected tab
        if (selectedMenuItemId != menuItemId) {
            // This restored state overrides the show or hide that updateToolbarVisibility applied
            // earlier in the same selection.
            tabToolbarStates[menuItemId]?.let { savedState ->
                toolbar.setToolbarVisibleState(savedState)
            }
        }
    }

    fun updateToolbarVisibility(isHomePageTab: Boolean) {
        if (isHomePageTab) {
            toolbar.hide()
        } else {
            // Keep toolbar visible for all tabs except Home
            toolbar.show()
        }
    }

    /**
     * Home gets a transparent status bar; every other tab gets the base color.
     */
    fun updateStatusBarColor(isHomePageTab: Boolean) {
        window.statusBarColor = if (isHomePageTab) {
            ResourceUtils.instance.getColor(R.color.c_transparent)
        } else {
            ResourceUtils.instance.getColor(R.color.base)
        }
    }

    /**
     * Example: with Campaigns selected and My Flights tapped, all other items get their static
     * iconRes drawable and My Flights gets a new animated drawable that starts playing;
     * reselecting Campaigns changes no icon.
     */
    fun updateTabIcons(selectedItemId: Int) {
        if (selectedMenuItemId == -1 || selectedMenuItemId != selectedItemId) {
            MainTabItem.values().forEach { item ->
                if (item.menuItemId != selectedItemId) {
                    val inactiveIcon = ResourceUtils.instance.getDrawable(item.iconRes)
                    bottomNavigationBar.menu.findItem(item.menuItemId).icon = inactiveIcon
                } else {
                    val animatedDrawable = AnimationHelper2.createAnimationDrawable(bottomNavigationBar, item.animationRes)
                    val menuItem = bottomNavigationBar.menu.findItem(item.menuItemId)
                    menuItem.icon = animatedDrawable
                    animatedDrawable.playAnimation()
                }
            }
        }
    }

    /**
     * Home has no branch, so selecting it changes no fragment; More Options is the only tab that
     * still reaches the when on reselection.
     */
    fun showTabFragment(menuItemId: Int) {
        // If same tab reselected, no need to replace fragments
        if (selectedMenuItemId == menuItemId && selectedMenuItemId != R.id.navigationMoreOptionsTab) return

        when (menuItemId) {
            R.id.navigationMyFlightsTab -> {
                // Each switch into My Flights builds a new fragment, and only the first one
                // receives initialData.
                replaceFragment(createMyFlightsFragment(), R.id.activityHomePageFlightsFragmentContainer)
            }
            R.id.navigationCheckInTab -> {
                replaceFragment(createObteMexFragment(), R.id.activityHomePageCheckInFragmentContainer)
            }
            R.id.navigationCampaignsTab -> {
                replaceFragment(createCampaignsFragment(), R.id.activityHomePageCampaignsFragmentContainer)
            }
            R.id.navigationMoreOptionsTab -> {
                // Tracks the screen only when arriving from another tab.
                openMoreOptionsScreen(selectedMenuItemId == menuItemId)

                // On later arrivals from another tab neither branch runs, so the existing fragment
                // stays as it was.
                if (!moreOptionsShown) {
                    moreOptionsShown = true
                    addMoreOptionsFragment()
                } else if (selectedMenuItemId == menuItemId) {
                    // Reselecting More Options pops one back-stack entry when any exist, otherwise
                    // replaces the same fragment instance back into its container.
                    if (supportFragmentManager.backStackEntryCount.isPositive()) {
                        supportFragmentManager.popBackStack()
                    } else {
                        replaceFragment(moreOptionsFragment, R.id.activityHomePageMoreOptionsFragmentContainer)
                    }
                }
            }
        }
    }

    fun notifyHomeTabReselected(isHomePage: Boolean, menuItemId: Int) {
        // Fires only on a switch into Home from another tab, not on the initial selection or a
        // Home reselection.
        if (isHomePage && selectedMenuItemId != menuItemId && selectedMenuItemId != -1) {
            onHomeTabSelected()
        }
    }

    fun openMoreOptionsScreen(isMoreOptionsTabReselected: Boolean) {
        if (isMoreOptionsTabReselected) return
        // Track the screen manually
        moreOptionsFragment.activity?.let {
            AnalyticsTracker.instance.trackScreen(it, moreOptionsFragment, ScreenName.MORE_OPTIONS_HOME_SCREEN)
        }
    }

    fun addMoreOptionsFragment() {
        // commitNow runs synchronously, so the fragment is in place before showTabContent flips
        // the view; the class name serves as the tag.
        supportFragmentManager.beginTransaction()
                .add(R.id.activityHomePageMoreOptionsFragmentContainer, moreOptionsFragment, moreOptionsFragment.javaClass.name)
                .commitNow()
    }

    /**
     * replace removes whatever fragments the container held before adding this one, also
     * synchronously.
     */
    fun replaceFragment(fragment: Fragment, containerId: Int) {
        supportFragmentManager.beginTransaction()
                .replace(containerId, fragment, fragment.javaClass.name)
                .commitNow()
    }

    fun createCampaignsFragment(): Fragment = CampaignsFragment.create()

    fun createMoreOptionsFragment() = HomePageMoreOptionsFragment.create()

    fun createMyFlightsFragment(): Fragment {
        val data = MyFlightsUIModel(initialData)
        // Cleared after wrapping so a later rebuild of My Flights starts without the launch
        // bundle.
        initialData = null
        return MyFlightsFragment.newInstance(data)
    }

    /**
     * Without deeplink parameters a model of null, null and false is passed.
     */
    fun createObteMexFragment(): ObteMexFragment = ObteMexFragment.newInstance(6, obteMexParams
        ?: ObteMexUIModel(null, null, false))

    fun showTabContent(menuItemId: Int) {
        // Ids outside the five tabs fall back to the More Options child index.
        val tabIndex = when (menuItemId) {
            R.id.navigationHomeTab -> HomeTab.HOME.viewIndex
            R.id.navigationMyFlightsTab -> HomeTab.FLIGHTS.viewIndex
            R.id.navigationCheckInTab -> HomeTab.CHECK_IN.viewIndex
            R.id.navigationCampaignsTab -> HomeTab.CAMPAIGNS.viewIndex
            R.id.navigationMoreOptionsTab -> HomeTab.MORE_OPTIONS.viewIndex
            else -> HomeTab.MORE_OPTIONS.viewIndex
        }

        viewAnimator.displayedChild = tabIndex
    }

    /**
     *  Clear parameters after they are used
     */
    fun clearObteMexParams() {
        obteMexParams = null
    }
}
