/*
 * Builds a new indent by running Compose's TextUnit lerp on firstLine and restLine at the same
 * fraction.
 */
package app.text.style

import androidx.compose.ui.unit.lerp

internal fun lerp(
    start: TextIndent,
    stop: TextIndent,
    fraction: Float
): TextIndent {
    return TextIndent(
        firstLine = lerp(start.firstLine, stop.firstLine, fraction),
        restLine = lerp(start.restLine, stop.restLine, fraction)
    )
}
