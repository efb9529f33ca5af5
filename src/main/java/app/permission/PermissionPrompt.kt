/*
 * Shows a dismissible card with a location icon, a title, a small filled action button and a close
 * cross. Visibility is local remembered state rather than a parameter, so the caller cannot show
 * or hide the card. Each click handler first sets the flag to false and then calls the caller's
 * callback, so the card collapses even if the callback does nothing. No code path sets the flag
 * back to true.
 */
package app.permission

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.buttons.AppButtons
import app.buttons.ButtonSize
import app.buttons.PgsButtonModel
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import app.ui.cards.PgsCard
import app.ui.cards.PgsCardOptions
import com.renbefen.pegasus.R

// Card asking for a permission; it hides itself once either the action or the close button is clicked.
@Composable
fun PermissionPrompt(
    title: String,
    buttonText: String,
    modifier: Modifier = Modifier,
    onPermissionButtonClick: () -> Unit,
    onCloseButtonClick: () -> Unit
) {
    // Starts true, so the card appears on first composition. Because it is held with remember
    // rather than rememberSaveable, it goes back to visible whenever this composable leaves
    // composition and enters it again. Only the two click handlers below change it, and only to
    // false.
    var isVisible by remember { mutableStateOf(true) }
    // Enter and exit both animate height. When isVisible turns false, the content shrinks
    // vertically and is then removed, so the space it took in the parent layout collapses instead
    // of leaving a gap.
    AnimatedVisibility(
        visible = isVisible,
        enter = expandVertically(),
        exit = shrinkVertically(),
    ) {
        // The caller's modifier is applied to the card inside AnimatedVisibility rather than to
        // the animation wrapper. Any padding or size passed in therefore shrinks away together
        // with the card.
        PgsCard(
            modifier = modifier.fillMaxWidth(),
            options = PgsCardOptions(
                backgroundColor = ColorPalette.lavender,
                cornerRadius = Dimens.space8,
            )
        ) {
            // The row holds the icon, a column and the close cross. The column's weight(1f) gives
            // it all the width left after the two icons, so a long title wraps inside it and the
            // cross stays at the trailing edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.space16, vertical = Dimens.space4),
                horizontalArrangement = Arrangement.spacedBy(Dimens.space8),
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    PgsIcon(
                        iconId = R.drawable.ic_permission_location,
                    )
                    Column(
                        modifier = Modifier
                            .weight(1f),
                        verticalArrangement = Arrangement.spacedBy(Dimens.contentSpacing),
                        horizontalAlignment = Alignment.Start,
                        content = {
                            Text(
                                text = title,
                                style = AppTypography.title,
                            )
                            AppButtons.FilledButton(
                                model = PgsButtonModel.Filled(
                                    buttonSize = ButtonSize.X_SMALL
                                ),
                                onClick = {
                                    isVisible = false
                                    onPermissionButtonClick()
                                },
                                content = {
                                    Text(
                                        text = buttonText,
                                        style = AppTypography.buttonLabel,
                                    )
                                }
                            )
                        }
                    )
                    PgsIcon(
                        iconId = R.drawable.v2_ic_filled_small_cross,
                        modifier = Modifier
                            .size(Dimens.space18)
                            .clickable(
                                onClick = {
                                    isVisible = false
                                    onCloseButtonClick()
                                }
                            ),
                        options = PgsIconOptions(
                            drawableTint = ColorPalette.taupe
                        )
                    )
                }
            )
        }
    }
}
