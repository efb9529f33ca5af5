/*
 * Lays out manage-booking action cards side by side in one spaced row. Every card gets the same
 * isActive flag.
 */
package app.flight.managebooking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.Dimens

@Composable
fun ManageMyBookingItems(
    modifier: Modifier = Modifier,
    manageMyBookingItemList: List<FlightDetailsManageMyBookingItemOptions>,
    isActive: Boolean = false,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimens.space8),
    ) {
        for (item in manageMyBookingItemList) {
            // weight(1f) splits the row equally, so three items each get a third of the width left
            // after the gaps.
            ManageMyBookingItem(
                Modifier.fillMaxWidth().weight(1f),
                item,
                isActive,
            )
        }
    }
}
