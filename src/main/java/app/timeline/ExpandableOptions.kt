/*
 * Draws one timeline entry: a tappable header with a round red icon and a title, a vertical line
 * in the left gutter, and an optional body that opens under the header. ExpandableOptions owns the
 * open state, passes it to PgsExpandableView as isExpanded, and reports each later toggle through
 * options.onExpandClick. OptionsSection draws the body beside a line whose height follows the
 * body's measured height. OptionHeader and OptionIcon draw the header row. Both lines sit 15.dp in
 * from the start so they line up, and they share one color chosen from initialExpanded.
 */
package app.timeline

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import animation.semanticTag
import app.expandable.PgsExpandableViewModel as ExpandableViewModel
import app.expandable.PgsExpandableView
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import timeline.TimelineModule as FlightInfoModule

/**
 * The open state starts from options.hasContent, not from initialExpanded, which only picks the
 * color of the lines. An entry without content starts closed and stays closed, since no tap
 * handler is attached to it.
 */
@androidx.compose.runtime.Composable
public fun ExpandableOptions(
    options: FlightInfoModule,
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
    initialExpanded: Boolean = true,
    content: (@androidx.compose.runtime.Composable () -> Unit)? = null,
) {
    // rememberSaveable keeps the open state when the screen is recreated. The initial value is
    // read only on the first composition, so a later change to hasContent does not reset it.
    var expanded = androidx.compose.runtime.saveable.rememberSaveable { 
        mutableStateOf(
                                options.hasContent
        )
     }
    // A yellow at 40% alpha for entries marked initially expanded, otherwise invisible lines; the
    // same color is used by both lines.
    val backgroundColor = if (initialExpanded) {
                                ColorPalette.yellow.copy(
                                alpha = 0.4f
        )
                            } else {
                                ColorPalette.transparent
        }
    // Keyed on Unit, so the collector starts once when the entry enters composition and runs until
    // it leaves. snapshotFlow emits only when the read value changes. For example, if the entry
    // starts open, a first tap sends onExpandClick(false) and a second tap sends
    // onExpandClick(true).
    androidx.compose.runtime.LaunchedEffect(Unit) {
                                // Only later changes of the expanded state are reported, not the initial one
                                androidx.compose.runtime.snapshotFlow {
                                    expanded.value
                                }.drop(1).collectLatest { isExpanded ->
                                    options.onExpandClick(isExpanded)
                                }
    }
    androidx.compose.foundation.layout.Column(
        modifier = modifier.fillMaxWidth().padding(
                                start = Dimens.space16,
                                end = Dimens.space8,
                            ),
    ) {
        // The header takes 0.90 of the width through weight, which relies on the scope
        // PgsExpandableView gives to visibleContent. The body is drawn only when content is
        // non-null, even while the state is open.
        PgsExpandableView(
            model = ExpandableViewModel(
                isEnabled = true,
                isExpanded = expanded.value,
                showArrow = options.hasContent,
                arrowOptions = PgsIconOptions(
                                        drawableTint = ColorPalette.red,
        ),
            ),
            modifier = if (options.hasContent) {
                // composed gives the remember below its own slot in composition, so the
                // interaction source is kept across recompositions. indication = null means a tap
                // shows no ripple.
                androidx.compose.ui.Modifier.composed {
                    clickable(
                        interactionSource = androidx.compose.runtime.remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        // Flipping the state recomposes the view with the new isExpanded value and
                        // also feeds the collector started in the LaunchedEffect.
                        expanded.value = expanded.value
                            .not()
                    }
                }
            } else {
                androidx.compose.ui.Modifier
            }.fillMaxWidth(),
            visibleContent = {
                OptionHeader(
                    options = options,
                    modifier = androidx.compose.ui.Modifier.weight(
                                                        weight = 0.90f,
        ),
                )
            },
            expandedContent = {
                if (content != null) {
                    OptionsSection(
                        backgroundColor = backgroundColor,
                    ) {
                        content.invoke()
                    }
                }
            },
        )
        // The short line under the header shows while the entry is closed or has no content. When
        // the entry is open with content, this line is left out and OptionsSection draws the line
        // beside the body.
        if (expanded.value.not().or(options.hasContent.not())) {
            androidx.compose.material3.VerticalDivider(
                modifier = androidx.compose.ui.Modifier.padding(
                                        start = 15.dp,
        ).height(
                                        Dimens.space28,
        ),
                color = backgroundColor,
            )
        }
    }
}

/**
 * The default color matches the one ExpandableOptions uses when initialExpanded is true, but that
 * caller always passes its own color.
 */
@androidx.compose.runtime.Composable
private fun OptionsSection(
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
    backgroundColor: androidx.compose.ui.graphics.Color = ColorPalette.yellow.copy(
                                alpha = 0.4f,
        ),
    content: @androidx.compose.runtime.Composable () -> Unit,
) {
    // The body's height in pixels. It is 0 until the first layout pass reports a value.
    val contentHeight = androidx.compose.runtime.remember { 
        mutableIntStateOf(
                                0
        )
     }
    androidx.compose.foundation.layout.Row(
        modifier = modifier.fillMaxWidth(),
    ) {
        // The line grows with the measured height of the content next to it
        androidx.compose.material3.VerticalDivider(
            modifier = androidx.compose.ui.Modifier.padding(
                                        start = 15.dp,
        ).height(
                                        with(
                                            receiver = LocalDensity.current
        ) {
            // Converts the pixel height to dp with the current density. For example, 300 px at
            // density 2 gives 150.dp.
            with(
                                                receiver = contentHeight.intValue,
        ) {
                toDp()
        }
        },
        ).heightIn(
                                        min = Dimens.space28,
        ),
            color = backgroundColor,
        )
        // onGloballyPositioned comes before both paddings in the chain, so the height it reports
        // includes the top space8 and bottom space28. Writing that height to contentHeight
        // triggers a recomposition, and the line takes the new height on that pass.
        androidx.compose.foundation.layout.Box(
            modifier = androidx.compose.ui.Modifier.onGloballyPositioned { coordinates ->
                contentHeight.intValue = coordinates.size.height
        }.padding(
                                        top = Dimens.space8,
                                        bottom = Dimens.space28,
        ).padding(
                                        start = 21.dp,
                                        end = Dimens.space20,
        ),
        ) {
            content()
        }
    }
}

/**
 * The modifier from the caller carries the header's weight; the row centres the icon and title
 * vertically with space6 between them.
 */
@androidx.compose.runtime.Composable
private fun OptionHeader(
    options: FlightInfoModule,
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
) {
    // The row is tagged "timelineModuleTitle" followed by the title, for semantics.
    androidx.compose.foundation.layout.Row(
        modifier = modifier.semanticTag(
                                "timelineModuleTitle" + options.title,
        ),
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(
                                space = Dimens.space6,
        ),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
    ) {
        OptionIcon(
            res = options.icon,
        )
        // The title uses body2 and keeps space16 clear at its end.
        androidx.compose.material3.Text(
            text = options.title,
            modifier = androidx.compose.ui.Modifier.padding(
                                        end = Dimens.space16,
        ),
            style = AppTypography.body2,
        )
    }
}

@androidx.compose.runtime.Composable
private fun OptionIcon(
    @androidx.annotation.DrawableRes
    res: Int,
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
) {
    androidx.compose.foundation.layout.Box(
        modifier = modifier.background(
                                color = ColorPalette.red,
                                shape = androidx.compose.foundation.shape.CircleShape,
        ),
        contentAlignment = androidx.compose.ui.Alignment.Center,
    ) {
        // The padding comes before size, so it sits outside the icon's space18 square but inside
        // the red background.
        PgsIcon(
            iconId = res,
            options = PgsIconOptions(
                drawableTint = ColorPalette.white,
            ),
            modifier = androidx.compose.ui.Modifier.padding(
                                        all = Dimens.space6,
        ).size(
                                        size = Dimens.space18,
        ),
        )
    }
}
