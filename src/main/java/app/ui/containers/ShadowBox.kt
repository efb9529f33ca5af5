package app.ui.containers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import app.theme.ColorPalette

/**
 * A loading placeholder: an empty box of the skeleton colour in the given shape, sized by the
 * modifier, standing where content will appear.
 */
@Composable
fun drawShadowBox(
    modifier: Modifier = Modifier,
    color: Color = ColorPalette.skeleton(),
    shape: Shape = RectangleShape,
) {
    Box(modifier = modifier.background(color, shape))
}
