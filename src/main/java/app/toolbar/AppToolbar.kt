/*
 * Draws a top bar from a ToolbarModel: a row with an optional back icon and the title on the left,
 * and up to two action controls on the right. Toolbar does the layout and hands each action to
 * ToolbarAction, which picks a text or an icon by the action's type. The back tap goes to the host
 * found from the context, while action taps call the model's own onClick, all without a ripple.
 * AppToolbar only forwards to Toolbar.
 */
package app.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import com.renbefen.pegasus.R
import app.flow2.findHost
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import app.mvp.presenter.ActionButtonWithIcon
import app.mvp.presenter.ActionButtonWithText
import app.mvp.presenter.ToolbarActionType
import app.mvp.presenter.ToolbarModel
import app.theme.ColorPalette
import app.theme.Dimens
import app.theme.AppTypography
import animation.semanticTag

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun Toolbar(
    model: ToolbarModel,
    modifier: Modifier = Modifier,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
) {
    // The background is set before the insets padding, so the color also fills the inset area
    // while content starts below it; SpaceBetween pushes the left and right rows to opposite ends.
    Row(
        modifier = modifier
            .background(Color(model.backgroundColor))
            .windowInsetsPadding(windowInsets)
            .fillMaxWidth()
            .padding(Dimens.space16),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The context is read here during composition because the click lambda runs later, outside
        // composable scope, where LocalContext cannot be read.
        val context = LocalContext.current
        Row {
            if (model.displayBack) {
                PgsIcon(
                    iconId = R.drawable.ic_back,
                    modifier = Modifier.padding(end = Dimens.space16)
                        // Click handling without a ripple indication
                        .composed {
                            // Inside composed, remember runs per modified element, so each icon
                            // keeps its own interaction source across recompositions.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // If findHost returns null, the tap does nothing.
                                context.findHost()?.onSupportNavigateUp()
                            }
                        }
                        .semanticTag("toolbarStartIcon"),
                    options = PgsIconOptions(drawableTint = ColorPalette.navy)
                )
            }

            // A null title becomes empty text, so the left row is still laid out.
            Text(
                text = model.title.orEmpty(),
                modifier = Modifier.semanticTag("toolbarTitle"),
                style = AppTypography.titleStyle()
            )
        }

        Row {
            // The primary action is drawn first with no padding; the secondary gets 16 start
            // padding even when there is no primary action.
            model.toolbarPrimaryActionType?.let { ToolbarAction(it) }

            model.toolbarSecondaryActionType?.let {
                ToolbarAction(
                    it,
                    modifier = Modifier.padding(start = Dimens.space16)
                )
            }
        }
    }
}

@Composable
public fun ToolbarAction(actionType: ToolbarActionType, modifier: Modifier = Modifier) {
    // The action's runtime type decides between a clickable text tagged toolbarEndTitle and a
    // clickable icon tagged toolbarEndIcon.
    when (actionType) {
        is ActionButtonWithText -> {
            Text(
                text = actionType.actionText,
                modifier = modifier.composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        actionType.onClick()
                    }
                }.semanticTag("toolbarEndTitle"),
                style = AppTypography.actionTextStyle()
            )
        }
        is ActionButtonWithIcon -> {
            PgsIcon(
                iconId = actionType.actionIcon,
                modifier = modifier
                    .composed {
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            actionType.onClick()
                        }
                    }
                    .semanticTag("toolbarEndIcon"),
                options = PgsIconOptions(
                    drawableTint = actionType.tint?.let { colorResource(it) },
                    outerTint = actionType.outerTint?.let { colorResource(it) },
                    innerTint = actionType.innerTint?.let { colorResource(it) },
                )
            )
        }
    }
}

/**
 * The toolbar under the name some screens call it by: AppToolbar(model) or AppToolbar.Toolbar(model).
 */
object AppToolbar {
    /**
     * The fully qualified call is needed because a plain Toolbar(...) here would resolve to this
     * member and call itself forever; no windowInsets is passed, so the default insets always
     * apply.
     */
    @Composable
    fun Toolbar(model: ToolbarModel, modifier: Modifier = Modifier) = app.toolbar.Toolbar(model, modifier)

    /**
     * Lets callers write AppToolbar(model), with the same forwarding and default insets as the
     * member above.
     */
    @Composable
    operator fun invoke(model: ToolbarModel, modifier: Modifier = Modifier) = app.toolbar.Toolbar(model, modifier)
}
