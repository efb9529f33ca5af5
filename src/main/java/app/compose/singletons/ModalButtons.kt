package app.compose.singletons

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.buttons.AppButtons
import app.buttons.ButtonModel.FullWidth
import app.compose.shadow.ShadowDirection
import app.compose.shadow.ShadowLevel
import app.compose.util.directionalShadow
import animation.formatWithPreviewFallback
import app.theme.AppTypography
import app.theme.ColorPalette
import com.renbefen.pegasus.R

@Composable
fun CancelButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Cancel has no enable flag, so it is always clickable; only it gets the upward shadow.
    AppButtons.OutlinedButton(
        modifier = modifier.directionalShadow(level = ShadowLevel.HIGH, direction = ShadowDirection.UP),
        model = FullWidth(
            textColor = ColorPalette.enabled,
        ),
        onClick = onClick,
        content = cancelButtonContent,
    )
}

@Composable
fun SaveButton(save: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    AppButtons.OutlinedButton(
        modifier = modifier,
        model = FullWidth(
            enable = save,
        ),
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
        // Cancel sits above Save; the modifier passed in sizes the column, not the buttons.
        CancelButton(onClick = cancelButtonAction)
        SaveButton(save = save, onClick = confirmButtonAction)
    }
}
