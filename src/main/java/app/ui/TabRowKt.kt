/*
 * Wraps the Material 3 TabRow with fixed styling: a white container, navy content and a green
 * indicator of height space4, with one Tab per title. Selection is not held here. The caller
 * passes selectedTabIndex in and receives taps through onTabSelected, and must pass the new index
 * back for the highlight to move.
 */
package app.ui

import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

@Composable
fun TabRow(
    tabs: List<String>,
    selectedTabIndex: Int,
    onTabSelected: (selectedTabIndex: Int) -> Unit
) {
    // This call resolves to the Material 3 TabRow rather than to this function, because arguments
    // such as containerColor exist only on the library overload.
    TabRow(
        selectedTabIndex = selectedTabIndex,
        containerColor = ColorPalette.white,
        contentColor = ColorPalette.navy,
        indicator = { tabPositions: List<TabPosition> ->
            TabRowDefaults.Indicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]),
                height = Dimens.space4,
                color = ColorPalette.green
            )
        },
        divider = PlaceholderContent.content
    ) {
        // The selected flag and the text style both come from the same index comparison, so a
        // tab's colour and style always switch together.
        tabs.forEachIndexed { index: Int, title: String ->
            Tab(
                selected = (selectedTabIndex == index),
                onClick = { onTabSelected(index) },
                text = {
                    Text(
                        text = title,
                        style = if (selectedTabIndex == index)
                            AppTypography.selectedTabStyle
                        else
                            AppTypography.unselectedTabStyle,
                    )
                },
                selectedContentColor = ColorPalette.green,
                unselectedContentColor = Color.Gray
            )
        }
    }
}
