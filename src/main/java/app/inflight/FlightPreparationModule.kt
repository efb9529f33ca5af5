/*
 * Shows the flight-preparation card: a description text above a small outlined button. The
 * button's click is forwarded unchanged from TimelineModule.FlightPreparationModule.onClick. It
 * keeps no state and draws the same layout every time, so the options supply only the callback.
 */
package app.inflight

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.renbefen.pegasus.R

import animation.formatWithPreviewFallback
import animation.semanticTag

import app.buttons.AppButtons
import app.buttons.ButtonSize
import app.buttons.PgsButtonModel
import app.theme.AppTypography
import app.theme.Dimens
import timeline.TimelineModule

@Composable
fun FlightPreparationModule(
    options: TimelineModule.FlightPreparationModule,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        Text(
            text = formatWithPreviewFallback(R.string.torreNor_timelineView_flightPrepModule_prepInfo_text),
            modifier = Modifier
                .padding(bottom = Dimens.space8)
                .semanticTag("flightPreparationDescriptionText"),
            style = AppTypography.Bodym
        )
        // wrapContentWidth sizes the button to its label instead of the Column's width. The gap
        // above it comes from the Dimens.space8 bottom padding on the text, not the space12 used
        // in the check-in card.
        AppButtons.OutlinedButtonWithIcon(
            modifier = Modifier
                .wrapContentWidth()
                .semanticTag("flightPreparationCheckButton"),
            model = PgsButtonModel.Outlined(
                buttonSize = ButtonSize.SMALL
            ),
            onClick = options.onClick,
            labelResId = R.string.torreNor_timelineView_flightPrepModule_check_button
        )

    }
}
