/*
 * Shows a surface row with a baggage icon next to one formatted cabin-baggage sentence, where the
 * caller supplies only the dimension and weight texts. BaggageInfoRow builds the padded,
 * vertically centred layout and passes a span style derived from AppTypography.value down to
 * BaggageInfoDetails. BaggageInfoDetails fills the resource template and lists the same inserted
 * pieces again as span items so that ShowPgsText can style them over the body text.
 */
package app.baggage.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.res.stringResource
import app.theme.AppTypography
import app.theme.Dimens
import com.renbefen.pegasus.R
import pgs.ui.PgsTextUiModel
import pgs.ui.ShowPgsText
import pgs.ui.SpannableItem
import ui.components.SurfaceContent

/**
 * Both texts default to empty strings, so calling it without arguments leaves those two
 * placeholders blank in the sentence.
 */
@Composable
fun BaggageInfoRow(
    modifier: Modifier = Modifier,
    dimension: String = "",
    weight: String = "",
) {
    // The caller's modifier goes to the surface only, while the inner Row uses its own padding.
    SurfaceContent(modifier = modifier) {
        // Using spacedBy puts a fixed gap between the icon and the text, and CenterVertically
        // lines the icon up with the middle of the text, whether it wraps to one line or several.
        Row(
            modifier = Modifier.padding(Dimens.space16),
            horizontalArrangement = Arrangement.spacedBy(Dimens.space8),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = Modifier.size(Dimens.space24),
                painter = painterResource(id = R.drawable.v2_icon_baggage),
                contentDescription = ""
            )

            // The value style is turned into a SpanStyle here so the details composable gets one
            // style to apply to each highlighted piece.
            BaggageInfoDetails(
                dimension = dimension,
                weight = weight,
                textStyle = AppTypography.value.toSpanStyle()
            )
        }
    }
}

/**
 * All seven span items share the one textStyle, so the inserted pieces look alike against the
 * AppTypography.body base.
 */
@Composable
private fun BaggageInfoDetails(
    dimension: String,
    weight: String,
    textStyle: SpanStyle
) {
    // The format arguments fill the template's placeholders in the order given here. Each span
    // text is read from the same resource, or is the same parameter, as its argument, so it
    // matches the substituted piece character for character; changing an argument without its span
    // item breaks that match.
    ShowPgsText(
        uiModel = PgsTextUiModel(
            fullText = stringResource(
                id = R.string.ssr_baggage_cabinBaggage_bundleIncluded_text,
                stringResource(id = R.string.ssr_baggage_cabinBaggage_bundleIncluded_number_text),
                dimension,
                weight,
                stringResource(id = R.string.ssr_baggage_cabinBaggage_weight_information_text),
                stringResource(id = R.string.ssr_baggage_cabinBaggage_bundleIncluded_penalty_amount_EUR_text),
                stringResource(id = R.string.ssr_baggage_cabinBaggage_noBaggage_tooltip_EUR_text),
                stringResource(id = R.string.ssr_baggage_cabinBaggage_noBaggage_tooltip_penalty_text)
            ),
            textStyle = AppTypography.body,
            spannableItemList = listOf(
                SpannableItem(
                    spanText = stringResource(id = R.string.ssr_baggage_cabinBaggage_bundleIncluded_number_text),
                    spanStyle = textStyle
                ),
                SpannableItem(
                    spanText = dimension,
                    spanStyle = textStyle
                ),
                SpannableItem(
                    spanText = weight,
                    spanStyle = textStyle
                ),
                SpannableItem(
                    spanText = stringResource(id = R.string.ssr_baggage_cabinBaggage_weight_information_text),
                    spanStyle = textStyle
                ),
                SpannableItem(
                    spanText = stringResource(id = R.string.ssr_baggage_cabinBaggage_bundleIncluded_penalty_amount_EUR_text),
                    spanStyle = textStyle
                ),
                SpannableItem(
                    spanText = stringResource(id = R.string.ssr_baggage_cabinBaggage_noBaggage_tooltip_EUR_text),
                    spanStyle = textStyle
                ),
                SpannableItem(
                    spanText = stringResource(id = R.string.ssr_baggage_cabinBaggage_noBaggage_tooltip_penalty_text),
                    spanStyle = textStyle
                )
            )
        )
    )
}
