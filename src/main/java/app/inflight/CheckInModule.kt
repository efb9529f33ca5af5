/*
 * Renders the check-in card on a timeline. CheckInModule reads a
 * TimelineModule.CheckinStatusModule and picks one of two layouts. When isCheckinAvailable is
 * true, it shows a description text above a filled medium button, wired to onCheckinButtonClick.
 * Otherwise it puts the open-time message at the start of a row and, if a day count is present, a
 * timer icon with that count at the end. The composables hold no state of their own: every value
 * comes from the options passed in, and the click callback is handed through unchanged.
 */
package app.inflight

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.renbefen.pegasus.R

import animation.formatWithPreviewFallback
import animation.semanticTag

import app.buttons.AppButtons
import app.buttons.ButtonSize
import app.buttons.PgsButtonModel
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import timeline.TimelineModule
import app.util4.isNotNullOrEmpty
import app.util4.isZero

@Composable
fun CheckInStatus(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Only the outer Column takes the caller's modifier. The text and the button each start from a
    // fresh Modifier, so caller padding or sizing applies to the block as a whole.
    Column(modifier = modifier) {
        Text(
            text = formatWithPreviewFallback(R.string.torreNor_timelineView_checkinModule_openCheckinInfo_text),
            modifier = Modifier
                .padding(bottom = Dimens.space12)
                .semanticTag("checkInStatusDescriptionText"),
            style = AppTypography.Bodym
        )
        AppButtons.ContainedButtonWithIcon(
            modifier = Modifier.semanticTag("checkInStatusCheckInButton"),
            model = PgsButtonModel.Filled(
                buttonSize = ButtonSize.MEDIUM
            ),
            onClick = onClick,
            labelResId = R.string.torreNor_timelineView_checkinModule_openCheckin_button
        )
    }
}

// Shows the given open time, or the "not opened" message when it is missing.
@Composable
fun CheckInMessage(text: String?) {
    // The text and the style follow the same isNotNullOrEmpty check, so a given open time is shown
    // in titleS while the fallback message uses Bodym.
    Text(
        text = if (text.isNotNullOrEmpty()) text
        else formatWithPreviewFallback(R.string.torreNor_timelineView_checkinModule_checkinNotOpened_text),
        style = if (text.isNotNullOrEmpty()) AppTypography.titleS else AppTypography.Bodym
    )
}

@Composable
fun RemainingDaysContent(
    modifier: Modifier = Modifier,
    openTime: String? = null,
    remainingDays: Int? = null
) {
    // SpaceBetween on a full-width row pushes the message to the start and the day count to the
    // end; with no count, the message sits alone at the start.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CheckInMessage(text = openTime)
        // A null remainingDays drops both the icon and the count. A value of 0 still renders the
        // row, using the zero-day text from remainingDaysText.
        remainingDays?.let {
            RemainingDaysRow(
                remainingDays = it
            )
        }
    }
}

@Composable
fun CheckInModule(
    options: TimelineModule.CheckinStatusModule,
    modifier: Modifier = Modifier
) {
    // The flag alone picks the branch. When it is true, mobileCheckinOpenTime and
    // remainingDaysToCheckin are ignored; when it is false, no button is shown and the click
    // callback goes unused.
    if (options.isCheckinAvailable) {
        CheckInStatus(
            modifier = modifier,
            onClick = options.onCheckinButtonClick
        )
    } else {
        RemainingDaysContent(
            modifier = modifier,
            openTime = options.mobileCheckinOpenTime,
            remainingDays = options.remainingDaysToCheckin
        )
    }
}

@Composable
fun RemainingDaysRow(
    modifier: Modifier = Modifier,
    remainingDays: Int
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.space4)
    ) {
        PgsIcon(
            iconId = R.drawable.ic_timer,
            options = PgsIconOptions(drawableTint = ColorPalette.taupe)
        )
        Text(
            text = remainingDaysText(remainingDays),
            style = AppTypography.h6
        )
    }
}

@Composable
fun remainingDaysText(remainingDays: Int): String =
    when {
        // When isZero() holds, a separate string with no argument is used. Any other value is
        // passed as the format argument, so 3 fills the remaining-days string with 3.
        remainingDays.isZero() ->
            formatWithPreviewFallback(R.string.torreNor_timelineView_checkinModule_zeroDaysToCheckin_text)

        else ->
            formatWithPreviewFallback(R.string.torreNor_timelineView_checkinModule_remainingDaysToCheckin_text, remainingDays)
    }
