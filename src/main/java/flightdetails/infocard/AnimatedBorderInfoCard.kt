/*
 * Draws a white, rounded, shadowed info card with an animated gradient border. Its title,
 * description, optional outlined and filled buttons and optional close icon all come from one
 * options object. AnimatedBorderInfoCard builds the framed Box and places InfoCardContent inside
 * it. It also reports the card's measured height to its caller, but only when that height changes,
 * using a remembered last value. Every callback the card fires is read from the options, so the
 * card keeps no state of its own beyond that height.
 */
package flightdetails.infocard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import border.ChromePurpleGradient
import app.ui.animation.linearAnimatedBorder
import app.buttons.AppButtons
import app.buttons.PgsButtonModel
import app.buttons.ButtonSize
import com.renbefen.pegasus.R
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

/**
 * Stacks the title and description centred in a padded column, then shows each button only when
 * its text is non-null. The outlined secondary button sits above the filled primary button.
 */
@Composable
fun InfoCardContent(
    options: FlightDetailsAnimatedBorderInfoCardOptions
) {
    Column(
        modifier = Modifier
            .padding(vertical = Dimens.space24, horizontal = Dimens.space16),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.padding(bottom = Dimens.space16),
            text = options.titleText,
            textAlign = TextAlign.Center,
            style = AppTypography.heading_l()
        )
        Text(
            modifier = Modifier.padding(bottom = Dimens.space16),
            text = options.descriptionText,
            textAlign = TextAlign.Center,
            style = AppTypography.body_M05()
        )
        // The bottom padding separates this button from the primary one below it; it is still
        // applied when no primary button follows.
        options.secondaryButtonText?.let { secondaryButtonText ->
            AppButtons.OutlinedButtonWithText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = Dimens.space8),
                model = PgsButtonModel.Outlined(
                    buttonSize = ButtonSize.MEDIUM
                ),
                text = secondaryButtonText,
                onClick = options.onSecondaryButtonClicked
            )
        }
        options.primaryButtonText?.let { primaryButtonText ->
            AppButtons.FilledButton(
                modifier = Modifier
                    .fillMaxWidth(),
                model = PgsButtonModel.Filled(
                    buttonSize = ButtonSize.MEDIUM,
                    backgroundColor = ColorPalette.green
                ),
                onClick = options.onPrimaryButtonClicked
            ) {
                Text(
                    text = primaryButtonText,
                    style = AppTypography.buttonText()
                )
            }
        }
    }
}

/**
 * The modifier chain runs in order: shadow, then the rounded white fill, then the animated border,
 * then height tracking, then the tap handler. All three shape steps use the same corner radius, so
 * the layers line up.
 */
@Composable
fun AnimatedBorderInfoCard(
    options: FlightDetailsAnimatedBorderInfoCardOptions,
    modifier: Modifier = Modifier,
    onHeightChanged: (Int) -> Unit = { },
) {
    // Starts at 0, so the first layout with any non-zero height is reported; a card laid out at
    // height 0 never fires the callback.
    var previousHeight by remember { mutableIntStateOf(0) }
    Box(
        modifier = modifier
            .shadow(
                elevation = Dimens.space4,
                shape = RoundedCornerShape(Dimens.space4),
                spotColor = ColorPalette.navy.copy(alpha = 0.6f),
                ambientColor = ColorPalette.navy.copy(alpha = 0.6f)
            )
            .background(
                color = ColorPalette.white,
                shape = RoundedCornerShape(Dimens.space4)
            )
            .linearAnimatedBorder(
                colors = ChromePurpleGradient(ColorPalette.white),
                backgroundColor = ColorPalette.white,
                shape = RoundedCornerShape(Dimens.space4),
                strokeWidth = Dimens.space1
            )
            .onGloballyPositioned { coordinates ->
                val currentHeight: Int = coordinates.size.height
                // Only changes are reported: heights 0, 320, 320, 280 give two calls, with 320 and
                // 280.
                if (currentHeight != previousHeight) {
                    previousHeight = currentHeight
                    onHeightChanged(currentHeight)
                }
            }
            .composed {
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { }
                )
            }
    ) {
        // The close icon is aligned to the top-end corner, with its own padding, size and round
        // lavender background.
        if (options.showCloseButton) {
            Image(
                modifier = Modifier
                    .padding(top = Dimens.space56, end = Dimens.space8)
                    .size(Dimens.space22)
                    .background(
                        color = ColorPalette.lavender,
                        shape = CircleShape
                    )
                    .align(Alignment.TopEnd)
                    .composed {
                        // Taps on the icon call onCloseClicked with no ripple; the default
                        // callback does nothing.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { options.onCloseClicked() }
                        )
                    },
                painter = painterResource(R.drawable.v2_ic_filled_small_cross_x),
                contentDescription = ""
            )
        }
        // Content is added after the icon, so within the Box it is drawn on top of it.
        InfoCardContent(
            options = options
        )
    }
}
