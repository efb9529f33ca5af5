/*
 * Shows one card with an information paragraph about open flights in which two phrases get a span
 * style. The paragraph is a formatted string resource whose two arguments are themselves resolved
 * string resources. The same two resources are resolved again to build the span list, which is
 * passed with the base info text style to the styled text composable.
 */
package flight.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import animation.formatWithPreviewFallback
import animation.directionalShadow

import app.theme.AppColors
import app.theme.AppTypography
import app.theme.Dimens
import app.ui.cards.SectionCard

import com.renbefen.pegasus.R

import io.ShadowDirection

import pgs.ui.SpannableItem as StyledSpan
import pgs.ui.ShowPgsText as StyledText
import pgs.ui.PgsTextUIModel as StyledTextModel

/**
 * It takes only a modifier, because the text, its arguments and all styles come from string
 * resources and theme values.
 */
@Composable
fun PaddedSection(
    modifier: Modifier = Modifier
) {
    // The card has the same horizontal and bottom padding and the same downward shadow as the
    // FareItemList card, so both cards share margins and shadow.
    SectionCard(
        modifier = modifier
            .padding(horizontal = Dimens.spacing)
            .padding(bottom = Dimens.spacing)
            .directionalShadow(AppColors.cardShadow, direction = ShadowDirection.DOWN)
    ) {
        // Both bold parts are inserted into the info text and highlighted again as spans
        StyledText(
            StyledTextModel(
                formatWithPreviewFallback(
                    R.string.flightDetails_openFlight_info,
                    formatWithPreviewFallback(R.string.flightDetails_openFlight_info_openFlight_bold),
                    formatWithPreviewFallback(R.string.flightDetails_openFlight_info_openFlight_bold_sec),
                ),
                AppTypography.infoText,
                listOf(
                    StyledSpan(
                        formatWithPreviewFallback(R.string.flightDetails_openFlight_info_openFlight_bold),
                        AppTypography.spanStyles().toSpanStyle()
                    ),
                    StyledSpan(
                        formatWithPreviewFallback(R.string.flightDetails_openFlight_info_openFlight_bold_sec),
                        AppTypography.spanStyles().toSpanStyle()
                    )
                ),
            ),
            Modifier.padding(Dimens.spacing)
        )
    }
}
