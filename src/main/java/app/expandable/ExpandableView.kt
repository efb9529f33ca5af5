/*
 * Renders a collapsible section: a header row made from the caller's content plus an optional
 * chevron, and a body that is shown only while the model is expanded. The view keeps no state of
 * its own; to toggle it, the caller passes a new model with isExpanded flipped.
 */
package app.expandable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import com.renbefen.pegasus.R
import app.expandable.options.PgsIcon
import app.theme.Dimens

/**
 * The default contentModifier reads model.isExpanded to choose between the expanded and collapsed
 * bottom padding, so passing a custom modifier drops that padding switch.
 */
@Composable
fun PgsExpandableView(
    model: PgsExpandableViewModel,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = if (model.isExpanded) Dimens.expandedBottomPadding else Dimens.collapsedBottomPadding),
    // Implementers could use AnimVisibility with ExpandFrom and ShrinkTo parameters in here.
    visibleContent: @Composable RowScope.() -> Unit,
    expandedContent: @Composable () -> Unit
) {
    // A disabled model dims the whole section to half opacity, but alpha does not block input.
    Column(modifier = modifier.fillMaxWidth().alpha(if (model.isEnabled) 1.0f else 0.5f)) {
        Row(
            modifier = contentModifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            visibleContent()

            if (model.showArrow) {
                // The chevron takes 0.1 of the row's weight and turns 180 degrees while the
                // section is expanded.
                PgsIcon(
                    modifier = Modifier.weight(0.1f).rotate(if (model.isExpanded) 180F else 0F),
                    iconId = R.drawable.v2_ic_filled_tiny_chevron_down,
                    options = model.arrowOptions
                )
            }
        }

        // The body animates in and out with AnimatedVisibility's default transitions.
        AnimatedVisibility(
            visible = model.isExpanded
        ) {
            expandedContent()
        }
    }
}
