/*
 * Shows the country names from the UI state as a horizontal row of tappable chips, each labelled
 * with its arrival-port count, and passes the tapped name to onCountrySelected. countryList owns
 * the scroll state and animates the row toward the selected chip whenever the selection changes.
 * addCountryItems builds one chip per name, and updateCountryItem draws each chip with animated
 * selected or unselected colors.
 */
package country.selection

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.talsalio.TalsaLioUiState
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import app.util4.isNegative
import app.util4.orZero
import kotlinx.coroutines.launch

@Composable
fun countryList(
    state: TalsaLioUiState,
    onCountrySelected: (String) -> Unit
) {
    val countries = state.countryNames
    val selected = state.selectedCountry
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // Keyed on the selection, so it runs on first composition and again whenever the selected name
    // changes; a null selection scrolls nothing.
    LaunchedEffect(selected) {
        if (selected != null) {
            val index = countries.indexOf(selected)
            // indexOf gives -1 for a name that is not in the current list, and in that case the
            // scroll position stays as it is.
            if (index.isNegative()) return@LaunchedEffect
            // The scroll runs in the remembered composition scope rather than the effect's own, so
            // a later selection change does not cancel an animation that has already started.
            coroutineScope.launch {
                // Scroll so that the selected item ends up centered in the viewport
                val centerOffset = listState.layoutInfo.viewportSize.width
                    .minus(listState.layoutInfo.visibleItemsInfo.firstOrNull()?.size.orZero())
                    .div(2)
                // The first visible chip's width stands in for the selected chip's width, and a
                // negative scrollOffset shifts the item away from the start. For example, a 400 px
                // viewport and a 100 px chip give an offset of 150, so the chip spans 150 to 250
                // px.
                listState.animateScrollToItem(
                    index = index,
                    scrollOffset = -centerOffset
                )
            }
        }
    }

    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Dimens.space10),
        state = listState,
        contentPadding = PaddingValues(horizontal = Dimens.space16),
        horizontalArrangement = Arrangement.spacedBy(Dimens.space12)
    ) {
        addCountryItems(countries, state, selected, onCountrySelected)
    }
}

private fun LazyListScope.addCountryItems(
    countries: List<String>,
    state: TalsaLioUiState,
    selected: String?,
    onCountrySelected: (String) -> Unit
) {
    // A chip counts as selected only when its name equals the selected name exactly; its count is
    // the size of the arrival-port list that the state returns for that country.
    items(
        count = countries.size,
        itemContent = { index ->
            val countryName = countries[index]
            val arrivalCount = state.getArrivalPorts(countryName).size
            val isSelected = countryName == selected

            updateCountryItem(
                countryName = countryName,
                count = arrivalCount,
                selected = isSelected,
                onClick = { onCountrySelected(countryName) }
            )
        }
    )
}

@Composable
private fun updateCountryItem(
    countryName: String,
    count: Int,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Both colors tween over 300 ms: the fill moves between red and white, and the border between
    // ivory and transparent, so a selected chip shows no outline.
    val backgroundColor by animateColorAsState(
        targetValue = if (selected) ColorPalette.red else ColorPalette.white,
        animationSpec = tween(
            durationMillis = 300
        ),
        label = "backgroundColorAnimation"
    )

    val borderColor by animateColorAsState(
        targetValue = if (selected) ColorPalette.transparent else ColorPalette.ivory,
        animationSpec = tween(
            durationMillis = 300
        ),
        label = "borderColorAnimation"
    )

    Text(
        text = "$countryName ($count)",
        modifier = Modifier
            .height(Dimens.space32)
            .let { modifier ->
                val clickable = modifier.clickable(onClick = onClick)
                // clickable comes first, so the tap area covers the whole chip. The background and
                // border share one rounded shape, and the padding applied after them insets the
                // text within the outline.
                clickable.background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(Dimens.space4)
                ).let { c ->
                    c.border(
                        width = Dimens.space1,
                        color = borderColor,
                        shape = RoundedCornerShape(Dimens.space4)
                    )
                }
            }
            .padding(horizontal = Dimens.space16, vertical = Dimens.space8),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = AppTypography.chipTextStyle()
    )
}
