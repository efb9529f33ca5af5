/*
 * Turns a mixed list of port list models into one scrolling column, choosing a composable for each
 * entry by its runtime model type. Headers become section titles, port entries become tappable
 * two-line rows, and the no-available-port model becomes the empty-state view. Taps leave this
 * code only through onPortSelection, which receives the tapped port model itself.
 */
package app.ports

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.port.model.PortListLocationPermissionUIModel
import app.port.model.PortListNoAvailablePortUIModel
import app.port.model.PortContentUIModel
import app.port.model.PortListDirectFlightsUIModel
import app.port.model.PortListHeaderUIModel
import app.port.model.PortListUIModel
import app.theme.AppTypography
import app.theme.Dimens

@Composable
fun PortList(
    portList: List<PortListUIModel>,
    modifier: Modifier = Modifier,
    onPortSelection: (PortContentUIModel) -> Unit,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = Dimens.space16),
        verticalArrangement = Arrangement.spacedBy(Dimens.space4),
    ) {
        // No key is given to items, so the lazy list tracks entries by their position in portList.
        items(portList) { model ->
            when (model) {
                is PortListHeaderUIModel -> PortTitle(title = model.headerTitle)
                is PortContentUIModel -> PortItem(port = model, onClick = onPortSelection)
                is PortListNoAvailablePortUIModel -> {
                    // A fresh Modifier is built here rather than the list's one, so the empty
                    // state spans the row width and is pushed down from any entry above it.
                    NoFlightView(
                        model = model,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = Dimens.space32),
                    )
                }

                // Not rendered in the port list.
                is PortListLocationPermissionUIModel -> {
                }

                is PortListDirectFlightsUIModel -> {
                }
            }
        }
    }
}

/**
 * This padding sets a header's distance from the entries above and below it, and it adds to the
 * list's own spacing between items.
 */
@Composable
private fun PortTitle(title: String) {
    Text(
        text = title,
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = Dimens.space16, bottom = Dimens.space8),
        style = AppTypography.subHeaderTitle
    )
}

/**
 * The clickable sits before the padding in the chain, so the padded area is part of the tap
 * target, and the callback gets this same port model back.
 */
@Composable
private fun PortItem(port: PortContentUIModel, onClick: (PortContentUIModel) -> Unit) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable { onClick(port) }
                .padding(vertical = Dimens.space8),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Name and city are each limited to one line with an ellipsis, so long values never make a
        // row taller than two lines.
        Text(
            text = port.portName,
            style = AppTypography.itemTitle,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Text(
            text = port.cityName,
            style = AppTypography.itemSubtitle,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
