/*
 * Renders a scrollable list for choosing passengers to separate: a header row with an icon and
 * title, one entry per passenger, and a full-width button after the last entry. The caller owns
 * all selection state. Each entry reports check changes through onCheckedChange with a key,
 * `enabled` decides whether the button can be pressed, and a press is forwarded to
 * onSplitPnrButtonClick. Header is private and is used only as the list's first item.
 */
package app.passenger.separation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import animation.formatWithPreviewFallback
import animation.semanticTag
import app.buttons.AppButtons
import app.buttons.PgsButtonModel
import app.expandable.options.PgsIcon
import app.theme.AppTypography
import app.theme.Dimens
import com.renbefen.pegasus.R

/**
 * Fills the available width and centres the icon and title vertically, with space6 between them.
 */
@Composable
private fun Header(modifier: Modifier = Modifier) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Dimens.space6),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.fillMaxWidth(),
    ) {

        PgsIcon(
            iconId = R.drawable.v2_ic_detailed_medium_id,
            modifier = Modifier.size(Dimens.space24),
        )

        Text(
            text = formatWithPreviewFallback(R.string.torreNor_timelineView_passengerInfoComponent_separatePassenger_title),
            style = AppTypography.bodyStyle(),
        )
    }
}

@Composable
internal fun PassengerListSection(
    enabled: Boolean,
    passengerInfoList: List<PassengerInfoModel>,
    modifier: Modifier = Modifier,
    onCheckedChange: (isSelected: Boolean, key: String) -> Unit,
    onSplitPnrButtonClick: () -> Unit,
) {
    // Padding is applied after fillMaxSize, so the insets sit inside the full area, and every
    // item, including the header and button, is separated by space24.
    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(Dimens.space24),
        modifier = modifier
            .fillMaxSize()
            .padding(
                start = Dimens.space16,
                top = Dimens.space24,
                end = Dimens.space16,
                bottom = Dimens.space16,
            ),
    ) {
        item {
            Header()
        }

        // Each passenger is passed as a one-element list together with its index in the full list.
        // For example, the third passenger arrives as index 2 with a list holding only that
        // passenger, so each lazy item draws exactly one entry.
        itemsIndexed(
            items = passengerInfoList,
            itemContent = { index, passenger ->
                PassengerInfoList(
                    index,
                    passengerInfoList = listOf(passenger),
                    onCheckedChange = onCheckedChange,
                )
            },
        )
        // The button is an ordinary list item, so it scrolls with the entries rather than staying
        // pinned. With an empty passenger list it follows the header directly.
        item {
            AppButtons.FilledButtonWithTextRes(
                model = PgsButtonModel.Filled(
                    isEnabled = enabled,
                ),
                textRes = R.string.manageMyBooking_velriRoDetailsScreen_separate_button,
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticTag(tag = "passengerSeparateButton"),
                onClick = onSplitPnrButtonClick,
            )
        }
    }
}
