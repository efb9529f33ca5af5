/*
 * Builds the Cancel and Continue buttons for a seat-restriction screen in Compose. Each button
 * wraps an AppButtons button around a string-resource label in buttonLabel typography and forwards
 * its click callback. RestrictionButtons stacks them in a Column with Cancel above Continue.
 */
package app.seat.restriction

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import animation.formatWithPreviewFallback
import animation.directionalShadow
import app.buttons.AppButtons
import app.buttons.PgsButtonModel
import app.theme.AppTypography
import app.theme.ColorPalette
import io.ShadowDirection
import io.ShadowLevel
import com.renbefen.pegasus.R

@Composable
fun CancelButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Cancel is the only button with a shadow, cast upwards, and it uses the outlined
    // (secondary) style.
    AppButtons.OutlinedButton(
        modifier = modifier.directionalShadow(
            level = ShadowLevel.HIGH,
            direction = ShadowDirection.UP
        ),
        model = PgsButtonModel.Outlined(),
        onClick = onClick
    ) {
        Text(
            text = formatWithPreviewFallback(R.string.ssr_seat_exitSeatRegulation_restrictedPassenger_cancel),
            style = AppTypography.buttonLabel
        )
    }
}

/**
 * Unlike Cancel, Continue applies the caller's modifier unchanged, with no shadow added.
 */
@Composable
fun ContinueButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // No model is passed, so Continue takes FilledButton's default style.
    AppButtons.FilledButton(
        modifier = modifier,
        onClick = onClick
    ) {
        Text(
            text = formatWithPreviewFallback(R.string.general_continue_button),
            style = AppTypography.buttonLabel
        )
    }
}

@Composable
fun RestrictionButtons(
    modifier: Modifier = Modifier,
    onCancelClicked: () -> Unit,
    onContinueClicked: () -> Unit
) {
    // The caller's modifier goes on the Column only. Each button gets a fresh full-width Modifier,
    // so the caller's modifier never reaches the buttons.
    Column(modifier = modifier) {
        CancelButton(
            modifier = Modifier.fillMaxWidth(1f),
            onClick = onCancelClicked
        )
        // Column order places Continue below Cancel.
        ContinueButton(
            modifier = Modifier.fillMaxWidth(1f),
            onClick = onContinueClicked
        )
    }
}
