/*
 * Renders ports grouped by country in a scrolling lazy list, with a letter index laid over its
 * right edge. portList turns each (country name, ports) pair into one countryGroup, which draws a
 * header with the port count and one portItem per port. Every tap goes back through the single
 * onPortSelected callback. The list does no sorting itself, so groups appear in the order given.
 * The same LazyListState drives both the list and CountryLetterList.
 */
package country.selection

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.port.model.PortContentUIModel
import app.localization.localizedString
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import com.renbefen.pegasus.R

/**
 * The whole column is clickable, so tapping the name, the connection note or the divider all
 * report this port.
 */
@Composable
private fun portItem(port: PortContentUIModel, onClick: (PortContentUIModel) -> Unit) {
  Column(
    modifier = Modifier.clickable { onClick(port) },
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Text(
      text = port.portName,
      style = AppTypography.subtitle,
      maxLines = 1,
      overflow = TextOverflow.Ellipsis,
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = Dimens.space16),
    )
    // The connected note appears only when isDirect equals false. A true value, or null if the
    // type allows it, leaves the note out.
    if (port.isDirect == false) {
      Text(
        text = localizedString(R.string.flight_destinations_connected_text),
        style = AppTypography.caption,
        modifier = Modifier.padding(top = Dimens.space4),
      )
    }
    // This one-step-high cream Box is the divider under each port, including the last port of a
    // group.
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = Dimens.space16)
        .height(Dimens.space1)
        .background(ColorPalette.cream),
    )
  }
}

@Composable
private fun countryGroup(
  countryName: String,
  ports: List<PortContentUIModel>,
  onPortSelected: (PortContentUIModel) -> Unit,
) {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(top = Dimens.space8, end = Dimens.space12, bottom = Dimens.space8),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // The header adds the group size, e.g. "Italy (3)" for three ports. An empty list shows "(0)"
    // and no rows.
    Text(
      text = "$countryName (${ports.size})",
      style = AppTypography.label,
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = Dimens.space16, bottom = Dimens.space8),
    )
    // forEach emits every port inside one lazy item, so a whole country group composes and scrolls
    // as a single list item.
    ports.forEach { port ->
      portItem(port = port, onClick = onPortSelected)
    }
  }
}

@Composable
fun portList(
  sortedGroupedPorts: List<Pair<String, List<PortContentUIModel>>>,
  listState: LazyListState,
  onPortSelected: (PortContentUIModel) -> Unit,
  modifier: Modifier = Modifier,
) {
  Box(modifier = modifier.fillMaxSize()) {
    LazyColumn(
      modifier = Modifier.fillMaxSize(),
      state = listState,
      contentPadding = PaddingValues(horizontal = Dimens.space16),
      verticalArrangement = Arrangement.spacedBy(Dimens.space4),
    ) {
      // Country names are the keys, so each name must appear only once, because LazyColumn
      // requires unique keys. The keys also keep the scroll position tied to a country when the
      // data changes.
      items(
        items = sortedGroupedPorts,
        key = { (countryName, _) -> countryName },
      ) { (countryName, ports) ->
        countryGroup(countryName, ports, onPortSelected)
      }
    }
    // The index gets the names in list order and shares listState, so entry i matches list item i.
    // It is declared after the LazyColumn, so it draws on top, centered at the end edge.
    CountryLetterList(
      sortedGroupedPorts.map { it.first },
      listState,
      Modifier
        .align(Alignment.CenterEnd)
        .padding(end = Dimens.space10, bottom = Dimens.space40),
    )
  }
}
