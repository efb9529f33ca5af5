package app.homepage2

import app.localization.LocalizedStrings
import com.renbefen.pegasus.R

/**
 * The bottom navigation's items: the menu item each one fills, its localized title, the Lottie
 * animation played while it is selected and the static icon shown otherwise.
 */
enum class MainTabItem(val menuItemId: Int, private val titleRes: Int, val animationRes: String, val iconRes: Int) {
    HOME(R.id.navigationHomeTab, R.string.mainMenu_homeTab_title, "lottie_animations/tab_home.json", R.drawable.ic_tab_home),
    FLIGHTS(R.id.navigationMyFlightsTab, R.string.pegasusPlus_membership_travelInformation_futureFlights_title, "lottie_animations/tab_flights.json", R.drawable.ic_tab_flights),
    CHECK_IN(R.id.navigationCheckInTab, R.string.checkin_title, "lottie_animations/tab_checkin.json", R.drawable.ic_tab_checkin),
    CAMPAIGNS(R.id.navigationCampaignsTab, R.string.mainMenu_campaignList_title, "lottie_animations/tab_campaigns.json", R.drawable.ic_tab_campaigns),
    MORE_OPTIONS(R.id.navigationMoreOptionsTab, R.string.mainMenu_moreOptions_title, "lottie_animations/tab_more_options.json", R.drawable.ic_tab_more_options);

    val title: String
        get() = LocalizedStrings.getString(titleRes)
}
