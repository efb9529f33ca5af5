/*
 * Draws a full-width banner with rounded corners. Its background, icon, icon size and text style
 * are all chosen by the single flag isNoBaggageBundleInfoExists. When true, it shows a lavender
 * background, a 26-size warning icon tinted mint and white, and positiveTextStyle. When false, it
 * shows a gray background, an untinted 32-size gift box icon, and negativeTextStyle. The message
 * string is shown as given in both cases.
 */
package app.approval

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import com.renbefen.pegasus.R

@Composable
fun RecommendationMessage(
    isNoBaggageBundleInfoExists: Boolean,
    recommendationMessage: String,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so padding passed in, such as ApprovalList's top padding,
    // sits outside the colored background.
    Box(
        modifier = modifier
            .background(
                color = if (isNoBaggageBundleInfoExists) {
                    ColorPalette.lavender
                } else {
                    ColorPalette.gray
                },
                shape = RoundedCornerShape(Dimens.space8)
            )
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The padding sits inside the background, so the color reaches past the icon and text. The
        // vertical centering lines up the two icon sizes with the text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Dimens.space16, horizontal = Dimens.space8),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Dimens.space8),
        ) {
            if (isNoBaggageBundleInfoExists) {
                PgsIcon(
                    iconId = R.drawable.v2_ic_filled_small_warning,
                    modifier = Modifier.size(Dimens.space26),
                    options = PgsIconOptions(
                        outerTint = ColorPalette.mint,
                        innerTint = ColorPalette.white
                    )
                )
            } else {
                PgsIcon(
                    iconId = R.drawable.v2_ic_filled_small_gift_box,
                    modifier = Modifier.size(Dimens.space32),
                )
            }
            // The text style follows the same flag as the icon and background, so changing the
            // flag alone switches all three together.
            Text(
                text = recommendationMessage,
                style = if (isNoBaggageBundleInfoExists) {
                    AppTypography.positiveTextStyle
                } else {
                    AppTypography.negativeTextStyle
                }
            )
        }
    }
}
