package app.homepage2

import com.renbefen.pegasus.R

/**
 * The bottom navigation's tabs. [index] is the tab's menu item id (what HomePageUiModel's
 * initialTabIndex carries and the bar's selectedItemId takes), [viewIndex] its child in the home
 * screen's view animator, [analyticsName] the label the main menu tracking sends.
 */
enum class HomeTab(val index: Int, val viewIndex: Int, val analyticsName: String) {
    HOME(R.id.navigationHomeTab, 0, "Home"),
    FLIGHTS(R.id.navigationMyFlightsTab, 1, "My Flights"),
    CHECK_IN(R.id.navigationCheckInTab, 2, "Check-in"),
    CAMPAIGNS(R.id.navigationCampaignsTab, 3, "Campaigns"),
    MORE_OPTIONS(R.id.navigationMoreOptionsTab, 4, "More Options"),
}
