/*
 * Draws a pill-shaped toggle whose round thumb slides between the start and end of the track,
 * while the colours change at once. It keeps no state: a tap reports the negated checked value,
 * and the caller must pass it back in. rememberThumbAlignment supplies the thumb's animated
 * alignment.
 */
package ui.switches

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

@Composable
fun Switch(
    modifier: Modifier = Modifier,
    options: PgsSwitchOptions = PgsSwitchOptions(),
    checked: Boolean,
    onValueChanged: (Boolean) -> Unit,
) {
    // Both targets are bias alignments (horizontal bias 1 and -1), so the thumb animates between
    // them rather than jumping.
    val alignment = if (checked) Alignment.CenterEnd else Alignment.CenterStart
    val aligment2 by rememberThumbAlignment(alignment)

    // A 12dp radius is half the 24dp height, which gives fully round ends.
    Box(
        modifier = modifier
            .size(48.dp, 24.dp)
            .background(
                color = if (checked) options.checkedTrackColor else options.unCheckedTrackColor,
                shape = RoundedCornerShape(12.dp)
            )
            .composed {
                // composed lets remember run inside the modifier, and a null indication means no
                // ripple.
                clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                ) { onValueChanged(!checked) }
            },
    ) {
        // The 2dp padding leaves a 44dp inner width, so the 20dp thumb travels 24dp from end to
        // end.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 2.dp),
            contentAlignment = aligment2,
        ) {
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .background(
                        color = if (checked) options.checkedThumbColor else options.unCheckedThumbColor,
                        shape = CircleShape
                    )
            )
        }
    }
}

// Bias alignments are animated between positions; any other alignment is held as it is.
@Composable
fun rememberThumbAlignment(alignment: Alignment): State<Alignment> {
    val biasAlignment: BiasAlignment? = alignment as? BiasAlignment

    // Without bias values there is nothing to interpolate, so the alignment is returned as a fixed
    // state.
    if (biasAlignment == null) {
        return remember { mutableStateOf(value = alignment) }
    }

    val horizontal by animateFloatAsState(biasAlignment.horizontalBias, label = "")
    val vertical by animateFloatAsState(biasAlignment.verticalBias, label = "")

    // The derived state re-reads both animated floats, so each frame yields a fresh BiasAlignment
    // without re-creating the State.
    return remember {
        derivedStateOf { BiasAlignment(horizontal, vertical) }
    }
}
