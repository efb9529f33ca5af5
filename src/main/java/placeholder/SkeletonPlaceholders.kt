package placeholder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import app.theme.ColorPalette

/**
 * One grey block standing in for content that is still loading; the modifier gives its size.
 */
@Composable
fun SkeletonBlock(
    modifier: Modifier = Modifier,
    color: Color = ColorPalette.skeleton(),
    shape: Shape = RectangleShape,
) {
    Box(modifier = modifier.background(color, shape))
}

/**
 * The loading background that skeleton blocks are laid on.
 */
@Composable
fun SkeletonSurface(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier.background(ColorPalette.white)) {
        content()
    }
}
