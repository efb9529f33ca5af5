/*
 * Draws the departure and return date tabs of flight search, where each tab is a clickable column
 * with a coloured top strip, a label and a date or placeholder. DateTabRow decides which tab is
 * highlighted and whether the return tab appears, and reports taps as FlightDirection ordinals
 * through onTabSelected. DateTab only renders the state it is given. No selection is held here, so
 * the caller must pass the tapped direction back as departureDirection for the highlight to move.
 */
package app.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.localization.localizedString
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import com.renbefen.pegasus.R
import flight.FlightDirection

@Composable
internal fun RowScope.DateTab(
    selected: Boolean,
    labelText: String,
    dateText: String,
    onTabSelected: () -> Unit,
) {
    // weight(1f) splits the row evenly between two tabs, or gives a lone departure tab the full
    // width.
    Column(
        modifier = Modifier
            .weight(1f)
            .clickable(onClick = onTabSelected)
    ) {
        // The strip is always drawn, transparent when not selected, so both tabs keep the same
        // height and their text lines up.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimens.space4)
                .background(if (selected) ColorPalette.red else ColorPalette.transparent)
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(if (selected) ColorPalette.cream else ColorPalette.white)
                .padding(vertical = Dimens.space12),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = labelText,
                style = AppTypography.labelStyle(),
            )

            // Both this fallback and the style below test the raw dateText, so an empty date
            // always shows the placeholder text in placeholder style.
            val formattedDateText = dateText.ifEmpty {
                localizedString(R.string.general_selectPlaceHolder_label)
            }
            // Apply different style based on whether date is selected or placeholder
            Text(
                text = formattedDateText,
                modifier = Modifier
                    .padding(top = Dimens.space4),
                style = if (dateText.isEmpty()) {
                    AppTypography.placeholderStyle()
                } else {
                    AppTypography.valueStyle()
                }
            )
        }
    }
}

@Composable
internal fun DateTabRow(
    selected: Boolean = false,
    departureDirection: Int = FlightDirection.DEPARTURE.ordinal,
    departureText: String = "",
    returnText: String = "",
    onTabSelected: (Int) -> Unit = {},
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
    ) {
        // The departure tab is highlighted when selected is true or the direction is departure.
        DateTab(selected = selected || departureDirection == FlightDirection.DEPARTURE.ordinal,
            labelText = localizedString(R.string.searchFlights_dateSelection_departureDate_label),
            dateText = departureText,
            onTabSelected = {
                onTabSelected(FlightDirection.DEPARTURE.ordinal)
            })

        // When selected is true, only the departure tab is shown.
        if (!selected) {
            // Inside this branch selected is false, so this reduces to departureDirection !=
            // DEPARTURE and exactly one of the two tabs is highlighted. With departureDirection =
            // RETURN.ordinal, the departure tab is plain and this one is highlighted. A tap emits
            // this tab's direction even when it is already selected.
            DateTab(selected = !(selected || departureDirection == FlightDirection.DEPARTURE.ordinal),
                labelText = localizedString(R.string.searchFlights_dateSelection_returnDate_label),
                dateText = returnText,
                onTabSelected = {
                    onTabSelected(FlightDirection.RETURN.ordinal)
                })
        }
    }
}
