/*
 * Builds the action buttons at the bottom of a modal: an outlined cancel button with a high upward
 * shadow, an outlined save button that is enabled only when the save flag is true, and a
 * full-width column that stacks cancel above save. Callers pass only the save flag and click
 * callbacks; labels and styles come from shared singletons and the app typography.
 */
package app.compose.singletons

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.buttons.AppButtons
import app.buttons.PgsButtonModel
import io.ShadowDirection
import io.ShadowLevel
import animation.directionalShadow
import animation.formatWithPreviewFallback
import app.theme.AppTypography
import com.renbefen.pegasus.R

@Composable
fun CancelButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    AppButtons.OutlinedButton(
        modifier = modifier.directionalShadow(level = ShadowLevel.HIGH, direction = ShadowDirection.UP),
        model = PgsButtonModel.Outlined(),
        onClick = onClick,
        content = OtpComposableSingletons.giveUpButtonContent,
    )
}

/**
 * The same save flag sets both isEnabled and the text style, so the label always looks as enabled
 * as the button is.
 */
@Composable
fun SaveButton(save: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    AppButtons.OutlinedButton(
        modifier = modifier,
        model = PgsButtonModel.Outlined(isEnabled = save),
        onClick = onClick,
        content = {
            Text(
                text = formatWithPreviewFallback(R.string.ssr_meal_mealDetailModal_save_button),
                style = if (save) AppTypography.enabledButtonText else AppTypography.disabledButtonText
            )
        },
    )
}

@Composable
fun ButtonBar(
    save: Boolean,
    modifier: Modifier = Modifier,
    cancelButtonAction: () -> Unit,
    confirmButtonAction: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        CancelButton(onClick = cancelButtonAction)
        SaveButton(save = save, onClick = confirmButtonAction)
    }
}
