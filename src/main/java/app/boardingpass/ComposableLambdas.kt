/*
 * Holds reusable composable lambdas as values, so screens can pass them as slot content without
 * declaring new composable functions. Only `infoIcon` takes an argument, its click callback; the
 * two text lambdas take none and show fixed localized strings.
 */
package app.boardingpass

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

import com.renbefen.pegasus.R

import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions

import app.localization.localizedString

import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

object ComposableLambdas {
    /**
     * The type is a composable that takes a callback, so a caller writes `infoIcon { ... }` inside
     * composition, and each call site supplies its own click action.
     */
    val infoIcon: @Composable (() -> Unit) -> Unit = { onClick: () -> Unit ->
        PgsIcon(
            iconId = R.drawable.v2_ic_filled_small_info,
            modifier = Modifier
                .padding(
                    start = Dimens.space4
                )
                .size(Dimens.space24)
                // clickable without a ripple indication
                .composed {
                    // Tapping the 24-unit icon runs the caller's `onClick` with no ripple. The
                    // 4-unit start padding sits outside the clickable area because it comes before
                    // it in the chain.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { onClick() }
                },
            options = PgsIconOptions(
                outerTint = ColorPalette.white,
                drawableTint = ColorPalette.red
            )
        )
    }


    /**
     * Takes no parameters, so every use shows the same on-time text in the banner style.
     */
    val flightOnTimeBanner: @Composable () -> Unit = {
        Text(
            text = localizedString(
                R.string.torreNor_dynamicBoardingPass_flightOnTime_banner_text
            ),
            style = AppTypography.banner
        )
    }


    /**
     * Despite its name, this lambda draws only localized text in body style, not an image.
     */
    val gateNotificationIcon: @Composable () -> Unit = {
        Text(
            text = localizedString(R.string.checkin_zenvaLor_boardingGate_notification_icon_text),
            style = AppTypography.body
        )
    }
}
