package app.container

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.ColorPalette
import app.theme.Dimens

/**
 * A tinted, rounded box that frames an information message.
 */
@Composable
fun InfoContainer(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(modifier = modifier.background(ColorPalette.lavender, RoundedCornerShape(Dimens.space8))) {
        content()
    }
}
