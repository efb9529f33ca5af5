/*
 * Shows an optional label on the left and an optional value pushed to the right edge, in one
 * full-width row. Whenever the row's laid-out height in pixels changes, it passes the new height
 * to onHeightChange.
 */
package app.announcement

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned

import app.theme.AppTypography
import app.theme.Dimens

@Composable
internal fun LabeledValue(
    modifier: Modifier = Modifier,
    label: String?,
    value: String?,
    onHeightChange: (Int) -> Unit = {}
) {
    // This value is remembered across recompositions and starts at 0. A layout with height 0
    // therefore never triggers the callback.
    var previousHeight by remember { mutableIntStateOf(0) }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .onGloballyPositioned { layoutCoordinates ->
                // Report the height only when it actually changes
                val layoutHeight = layoutCoordinates.size.height
                // Repeated layouts of the same height are filtered out: heights 48, 48, 60 produce
                // the calls onHeightChange(48) and onHeightChange(60).
                if (layoutHeight != previousHeight) {
                    previousHeight = layoutHeight
                    onHeightChange(layoutHeight)
                }
            }
    ) {
        label?.let {
            Text(
                text = it,
                style = AppTypography.baseM
            )
        }
        // The weighted Spacer takes all the leftover width, so the value stays right-aligned even
        // when the label is null. If both are null, the row has no text.
        Spacer(modifier = Modifier.weight(1f))
        // The start padding keeps a space8 gap between the value and the label when their texts
        // nearly fill the row.
        value?.let {
            Text(
                modifier = Modifier.padding(start = Dimens.space8),
                text = it,
                style = AppTypography.baseM
            )
        }
    }
}
