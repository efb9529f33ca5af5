/*
 * Builds the flight details header as a column with an optional information banner above a
 * scrollable tab bar. The tab bar appears only when there are at least two tabs. Without it, the
 * header loses the tab height and the banner gets the whole area. Tab taps go to the callback in
 * headerOptions.
 */
package app.flight.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.flight.banner2.FlightInformationBanner
import ui.tabs.ScrollableTabBar
import ui.tabs.ScrollableTabBarOptions

@Composable
fun ShowHeader(
    selectedTabIndex: Int,
    headerOptions: FlightDetailsHeaderOptions,
    tabList: List<String>,
    headerHeight: Dp,
    modifier: Modifier = Modifier
) {

    // Fixed height reserved for the tab bar; both height calculations below subtract it once.
    val tabSize = 44.dp

    // The tab bar is only shown for two or more tabs; otherwise its height is left out of the header
    val headerAreaHeight = if (tabList.size < 2) headerHeight - tabSize else headerHeight
    // For example, with headerHeight 200.dp and three tabs, the area stays 200 and the banner
    // minimum is 156. With one tab, both are 156.
    val bannerHeight = if (tabList.size < 2) headerAreaHeight else headerAreaHeight - tabSize
    val bannerModifier = modifier.heightIn(min = headerAreaHeight)

    Column(modifier = bannerModifier) {
        // #region - banner
        headerOptions.flightInformationBannerOption?.let { option ->
            FlightInformationBanner(
                modifier = Modifier.heightIn(min = bannerHeight),
                options = option
            )
        }
        // #endregion

        // #region - tab bar
        if (tabList.size >= 2) {
            // Keyed on headerOptions, so a new lambda is made only when the options change by data
            // class equality.
            val innerOnTabPositionChanged: (tabIndex: Int) -> Unit = remember(headerOptions) {
                { tabIndex -> headerOptions.onTabPositionChanged(tabIndex) }
            }
            val tabBarOptions = ScrollableTabBarOptions(
                tabList = tabList,
                selectedTabIndex = selectedTabIndex,
                fixedTabCount = 2,
                tabTestTag = "flightScrollTab",
                onTabPositionChanged = innerOnTabPositionChanged
            )
            ScrollableTabBar(options = tabBarOptions)
        }
        // #endregion
    }
}
