package summaryviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.localization.localizedString
import com.renbefen.pegasus.R
import ui.tabs.ScrollableTabBar
import ui.tabs.ScrollableTabBarOptions

/**
 * The departure and return tabs of a round trip's summary; the tab index follows FlightLeg's
 * order, and a tap reports the tapped index.
 */
@Composable
fun tripTabs(selectedFlightIndex: Int, onFlightSelected: (Int) -> Unit, modifier: Modifier = Modifier) {
    ScrollableTabBar(
        options = ScrollableTabBarOptions(
            tabList = listOf(
                localizedString(R.string.payment_summary_tripSummaryModal_departureFlight_tab),
                localizedString(R.string.payment_summary_tripSummaryModal_returnFlight_tab)
            ),
            selectedTabIndex = selectedFlightIndex,
            fixedTabCount = 2,
            onTabPositionChanged = onFlightSelected
        ),
        modifier = modifier
    )
}
