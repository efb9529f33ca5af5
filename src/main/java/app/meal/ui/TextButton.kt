package app.meal.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.buttons.AppButtons
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

/**
 * A text button on a background of the given colour and shape (a circle shape unless given), the
 * text padded by Dimens.space8 on both sides.
 */
@Composable
fun TextButton(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ColorPalette.lavender,
    shape: RoundedCornerShape = CircleShape,
    textStyle: TextStyle = AppTypography.buttonText,
    onClick: () -> Unit,
) {
    AppButtons.TextButton(
        modifier = modifier.background(color, shape),
        onClick = onClick,
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = Dimens.space8),
            style = textStyle,
        )
    }
}
