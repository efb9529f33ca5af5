package app.ui.boxes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import app.theme.ColorPalette
import app.theme.Dimens

/** A loading placeholder: the content over the light placeholder tint. */
@Composable
fun drawTintedBox(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(modifier = modifier.background(ColorPalette.cream)) {
        content()
    }
}

/** A loading placeholder raised over the page, in the placeholder line colour. */
@Composable
fun drawElevatedBox(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .shadow(elevation = Dimens.space2)
            .background(ColorPalette.silver)
    )
}
