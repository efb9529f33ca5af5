/*
 * Wraps a requester composable in a Material 3 tooltip that opens only when the requester invokes
 * the click callback it receives. One remembered tooltip state is shared by that show call, the
 * optional timed dismissal and the tap-to-dismiss on the tooltip body. The spacing value goes both
 * to the position provider and to the tooltip itself.
 */
package tooltip2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette
import app.theme.Dimens
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
@OptIn(ExperimentalMaterial3Api::class)
internal fun TooltipBox(
    modifier: Modifier = Modifier,
    containerColor: Color = ColorPalette.steel,
    spacing: Int = 4,
    durationMillis: Long? = null,
    isPersistent: Boolean = true,
    tooltipContent: @Composable () -> Unit,
    requesterView: @Composable (onClick: () -> Unit) -> Unit
) {

    // The state is always created persistent, so it stays open until dismissed; isPersistent only
    // decides whether tapping the tooltip body dismisses it.
    val tooltipState = rememberTooltipState(
        isPersistent = true
    )

    val scope = rememberCoroutineScope()

    // Auto-dismiss the tooltip once it has been visible for the given duration
    if (durationMillis != null) {
        // Keyed on visibility, the effect restarts whenever the tooltip opens or closes, and
        // closing cancels the pending delay; with 3000 ms, a tooltip closed after 1000 ms gets no
        // later dismiss call.
        LaunchedEffect(tooltipState.isVisible) {
            if (tooltipState.isVisible) {
                delay(durationMillis)
                tooltipState.dismiss()
            }
        }
    }

    TooltipBox(
        positionProvider = rememberTooltipPositionProvider(windowHeightDivisor = spacing),
        tooltip = {
            plainTooltip(
                spacing,
                modifier = if (isPersistent) Modifier.composed {
                    // Null indication suppresses the visual press feedback, and composed lets the
                    // interaction source be remembered inside the modifier.
                    clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = {
                            tooltipState.dismiss()
                        }
                    )
                } else Modifier,
                caretProperties = CaretProperties(
                    caretHeight = Dimens.tooltipCaretHeight,
                    caretWidth = Dimens.tooltipCaretWidth
                ),
                containerColor = containerColor
            ) {
                tooltipContent()
            }
        },
        state = tooltipState,
        modifier = modifier,
    ) {
        requesterView {
            // show suspends, so it runs in this composable's scope, which is cancelled when the
            // composable leaves composition.
            scope.launch {
                tooltipState.show()
            }
        }
    }
}
