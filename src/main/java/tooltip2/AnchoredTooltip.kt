package tooltip2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The content, with the tooltip shown next to it when the content is tapped. */
@Composable
fun AnchoredTooltip(
    modifier: Modifier = Modifier,
    tooltip: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    TooltipBox(modifier = modifier, tooltipContent = tooltip) { onClick ->
        Box(Modifier.clickable(onClick = onClick)) { content() }
    }
}
