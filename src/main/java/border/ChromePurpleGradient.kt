package border

import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette

/**
 * The colour cycle of a purple animated border: the app's purple tones rising to navy and back,
 * with six copies of the component's background colour at each end, so the seam where the sweep
 * gradient starts and ends blends into the background.
 */
fun ChromePurpleGradient(componentBackgroundColor: Color): List<Color> = buildList {
    val condiments = List(6) { componentBackgroundColor }
    addAll(condiments)
    addAll(listOf(ColorPalette.lavender, ColorPalette.indigo, ColorPalette.navy, ColorPalette.indigo, ColorPalette.lavender))
    addAll(condiments)
}
