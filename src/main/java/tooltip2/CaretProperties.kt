package tooltip2

import androidx.compose.ui.unit.Dp

/**
 * The size of the caret a plain tooltip draws towards its anchor.
 */
data class CaretProperties(
    val caretHeight: Dp,
    val caretWidth: Dp
)
