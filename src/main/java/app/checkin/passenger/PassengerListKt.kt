/*
 * Lays out the group check-in screen as one scrolling lazy list: a subtitle item, an info item,
 * one PassengerCard per TextFieldState, an add button while there is room, and a trailing spacer.
 * The list keeps no passenger state of its own. Adding and removing go back to the caller through
 * callbacks, and the screen changes only when the passengers list it passes in changes.
 */
package app.checkin.passenger

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renbefen.pegasus.R
import animation.formatWithPreviewFallback
import app.textfield.TextFieldState
import app.theme.Dimens

@Composable
fun PassengerList(
    passengers: List<TextFieldState>,
    lazyListState: LazyListState,
    innerPadding: PaddingValues,
    maxPassengers: Int,
    modifier: Modifier = Modifier,
    onRemovePassenger: (passengerIndex: Int) -> Unit,
    onAddPassenger: () -> Unit,
) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(innerPadding)
            .padding(horizontal = Dimens.space8),
        state = lazyListState,
        verticalArrangement = Arrangement.spacedBy(Dimens.space8),
    ) {
        item(content = ScreenItemSingletons.subtitleLambda)
        item(content = ScreenItemSingletons.infoLambda)
        // Card titles count from 1, so index 0 shows as passenger 1. Each remove callback reports
        // the index the card had when it was composed.
        itemsIndexed(
            items = passengers,
            contentType = { index, _ -> passengers[index] }
        ) { index, item ->
            PassengerCard(
                R.string.groupCheckin_passenger_card_title.formatWithPreviewFallback(index + 1),
                item,
                // The first passenger can't be removed
                showRemoveButton = index > 0,
                onRemoveClick = {onRemovePassenger(index) }
            )
        }
        // With maxPassengers = 4, three passengers still show the add button, while four hide it.
        if (passengers.size < maxPassengers) {
            item { actionButton{ onAddPassenger() } }
        }
        item(content = ScreenItemSingletons.spacerLambda)
    }
}
