/*
 * Draws a row of circular dots that bounce up and down in turn, as a loading indicator configured
 * entirely by LoadingDotsOptions. One infinite transition drives one float animation per dot, and
 * all of them share the same duration and travel. Each animation is offset by its dot index, so
 * the bounces form a wave. The current animated values are read during composition and applied as
 * vertical offsets to the matching dots.
 */
package app.ui.loading2

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LoadingDots(
    modifier: Modifier = Modifier,
    options: LoadingDotsOptions = LoadingDotsOptions(),
) {
    // Each value runs from 0 to the negative of targetOffset, so the dots rise above their resting
    // line. With the defaults, one rise takes 600 ms and the reverse leg brings the dot back, so a
    // full bounce lasts 1200 ms. The third dot (index 2) starts 600 ms after the first.
    val transitionState = rememberInfiniteTransition(label = "").let { transition ->
        (0 until options.dotsCount).map { index ->
            transition.animateFloat(
                initialValue = 0f,
                targetValue = -options.targetOffset.value,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = options.durationMillis,
                        easing = FastOutLinearInEasing,
                    ),
                    repeatMode = RepeatMode.Reverse,
                    // Each dot starts its bounce later than the previous one.
                    initialStartOffset = StartOffset(options.delayBetweenDots * index),
                ),
                label = "",
            ).value
        }
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(options.spaceBetween),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The loop uses the same dotsCount range as the list above, so every index is valid; a
        // count of 0 draws an empty row.
        for (index in 0 until options.dotsCount) {
            Box(
                modifier = Modifier
                    .size(options.dotSize)
                    .offset(y = transitionState[index].dp)
                    .background(options.dotColor, CircleShape),
            )
        }
    }
}
