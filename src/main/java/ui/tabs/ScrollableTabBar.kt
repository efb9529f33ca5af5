/*
 * Draws a Material 3 scrollable tab row from a ScrollableTabBarOptions. It makes one Tab per
 * title, draws an indicator under the selected index and a padded divider beneath, and reports
 * clicks through onTabPositionChanged with the tab's index. When the title count equals
 * fixedTabCount, every tab gets an equal share of the screen width instead of sizing to its text.
 */
package ui.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import animation.semanticTag

@Composable
fun ScrollableTabBar(
    options: ScrollableTabBarOptions,
    modifier: Modifier = Modifier
) {
    // An empty list draws nothing, which also avoids indexing tab positions with selectedTabIndex
    // below.
    if (options.tabList.isEmpty()) {
        return
    }

    // Width of each tab when all tabs fit on screen at once
    val fixedWidthTabWidth =
        (LocalConfiguration.current.screenWidthDp.dp - (options.horizontalPadding * 2)) /
            options.fixedTabCount.coerceAtLeast(1)

    // The indicator reads tabPositions[selectedTabIndex], so the selected index must lie within 0
    // until tabList.size.
    ScrollableTabRow(
        selectedTabIndex = options.selectedTabIndex,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                Modifier
                    .tabIndicatorOffset(tabPositions[options.selectedTabIndex])
                    .height(options.indicatorHeight),
                color = options.indicatorColor
            )
        },
        modifier = modifier,
        containerColor = options.containerColor,
        contentColor = options.contentColor,
        edgePadding = options.horizontalPadding,
        divider = {
            Box(
                modifier = Modifier
                    .padding(horizontal = options.horizontalPadding)
                    .height(options.dividerHeight)
                    .background(
                        color = options.dividerColor
                    )
            )
        }
    ) {
        options.tabList.forEachIndexed { index, tabTitle ->
            val width = if (options.tabList.size == options.fixedTabCount) {
                // With a 400dp screen, 16dp padding and three tabs with fixedTabCount 3, each tab
                // is (400 − 32) / 3 ≈ 122.7dp wide. This branch runs only when the counts match.
                Modifier.height(options.tabHeight).width(fixedWidthTabWidth)
            } else
                Modifier.height(options.tabHeight)

            // The test tag is tabTestTag followed by the index, so "tab" and index 2 give "tab2".
            // The selected tab uses activeTabTextStyle.
            ScrollableTab(
                index = index,
                modifier = width.semanticTag(options.tabTestTag + index),
                tabTitle = tabTitle,
                textStyle = if (options.selectedTabIndex == index) options.activeTabTextStyle else options.tabTextStyle,
                selected = index == options.selectedTabIndex,
                maxLines = options.maxLines,
                onTabPositionChanged = options.onTabPositionChanged
            )
        }
    }
}

@Composable
private fun ScrollableTab(
    index: Int,
    tabTitle: String,
    textStyle: TextStyle,
    selected: Boolean,
    maxLines: Int,
    modifier: Modifier = Modifier,
    onTabPositionChanged: (index: Int) -> Unit
) {
    // A click only reports the index; the highlighted tab changes only when the caller passes a
    // new selectedTabIndex. Titles longer than maxLines end in an ellipsis.
    Tab(
        selected = selected,
        onClick = {
            onTabPositionChanged.invoke(index)
        },
        modifier = modifier,
        text = {
            Text(
                text = tabTitle,
                style = textStyle,
                maxLines = maxLines,
                overflow = TextOverflow.Ellipsis
            )
        }
    )
}
