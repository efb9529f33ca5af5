/*
 * Lays out a scrollable bundle list: a spacer and a detail text on top, one card per flight
 * bundle, then a closing divider. The item builders come from PrivoNexListItems, brought into
 * scope through with. Each card forwards taps to onClickBundle together with its own
 * FlightBundleItem.
 */
package app.norrera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renbefen.pegasus.R
import animation.formatWithPreviewFallback
import app.bundle.model.PrivoNexModel
import app.bundle.model.FlightBundleItem
import app.theme.Dimens

@Composable
internal fun PrivoNexList(
    modifier: Modifier = Modifier,
    model: PrivoNexModel,
    onClickBundle: (FlightBundleItem) -> Unit,
) {
    // The horizontal padding applies to the whole list, so every item is inset by Dimens.space16,
    // including the spacer and the divider. spacedBy adds space16 between consecutive items.
    LazyColumn(
        modifier
            .padding(horizontal = Dimens.space16),
        verticalArrangement = Arrangement.spacedBy(Dimens.space16),
    ) {
        with(PrivoNexListItems) {
            item(content = spacerItem)
            item(content = detailTextItem)

            // If bundles() returns an empty list, only the spacer, the detail text and the divider
            // are shown.
            val list = model.bundles()

            // When a flight has null origin or destination info, orEmpty puts an empty port code
            // in that slot of the title instead of failing.
            items(list) { flight ->
                bundleCard(
                    title = formatWithPreviewFallback(
                        key = R.string.privoNexList_flight_title,
                        flight.originFlightInfo?.portCode.orEmpty(),
                        flight.dstFlightInfo?.portCode.orEmpty(),
                    ),
                    flightBundleItem = flight,
                    onClickBundle = onClickBundle,
                )
            }

            item(content = dividerItem)
        }
    }
}
