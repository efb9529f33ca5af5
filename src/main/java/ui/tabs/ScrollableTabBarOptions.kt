/*
 * Holds the settings ScrollableTabBar reads, with theme defaults for colors, sizes and text
 * styles. Callers usually pass only the titles, the selected index and the click callback.
 */
package ui.tabs

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

/**
 * selectedTabIndex must point into tabList. fixedTabCount turns on equal-width tabs only when it
 * equals tabList's size, so the default of 1 does so only for a single tab.
 */
data class ScrollableTabBarOptions(
    val tabList: List<String>,
    val selectedTabIndex: Int,
    val fixedTabCount: Int = 1,
    val maxLines: Int = 1,
    val horizontalPadding: Dp = Dimens.horizontalPadding,
    val contentColor: Color = ColorPalette.steel,
    val containerColor: Color = ColorPalette.transparent,
    val indicatorColor: Color = ColorPalette.red,
    val indicatorHeight: Dp = Dimens.space4,
    val dividerColor: Color = ColorPalette.silver,
    val dividerHeight: Dp = Dimens.space2,
    val tabTextStyle: TextStyle = AppTypography.tabText,
    val activeTabTextStyle: TextStyle = AppTypography.activeTabText,
    val tabHeight: Dp = 44.dp,
    val tabTestTag: String = "",
    val onTabPositionChanged: (index: Int) -> Unit
)
