/*
 * Renders a warning card as a silver, rounded, padded box holding an icon and a message.
 * FlightDetailsCardWarning builds the card modifier, turns the options' text into an
 * AnnotatedString through buildWarningText, and hands both to one of two layouts. When isVertical
 * is set, WarningWithTitle stacks a large icon, an optional title and body text. Otherwise
 * WarningWithIcon puts a small icon beside label text.
 */
package flightdetails2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign

import app.expandable.options.PgsIcon
import app.flow2.PlaceholderTextBuilder2
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

@Composable
fun FlightDetailsCardWarning(
    options: FlightDetailsCardWarningOptions,
    modifier: Modifier = Modifier
) {
    // Background comes before padding, so the rounded silver fill spans the padded area and the
    // content sits inset by space4.
    val cardModifier = modifier
        .fillMaxWidth()
        .background(
            color = ColorPalette.silver,
            shape = RoundedCornerShape(size = Dimens.space6)
        )
        .padding(all = Dimens.space4)
    // The title is only passed to the vertical layout, so a title set on horizontal options is
    // never shown.
    if (options.isVertical) {
        WarningWithTitle(
            text = buildWarningText(
                text = options.text,
                annotatedText = options.annotatedText
            ),
            iconResId = options.iconResId,
            modifier = cardModifier,
            title = options.title
        )
    } else {
        WarningWithIcon(
            text = buildWarningText(
                text = options.text,
                annotatedText = options.annotatedText
            ),
            iconResId = options.iconResId,
            modifier = cardModifier
        )
    }
}

@Composable
fun WarningWithIcon(
    text: AnnotatedString,
    @DrawableRes iconResId: Int,
    modifier: Modifier = Modifier
) {
    // The row centres the icon and text vertically and keeps a space6 gap between them.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(
            space = Dimens.space6,
            alignment = Alignment.CenterHorizontally
        )
    ) {
        PgsIcon(
            iconId = iconResId,
            modifier = Modifier.size(size = Dimens.space12)
        )

        Text(
            text = text,
            style = AppTypography.labelStyle,
            textAlign = TextAlign.Start
        )
    }
}

@Composable
fun WarningWithTitle(
    text: AnnotatedString,
    @DrawableRes iconResId: Int,
    modifier: Modifier = Modifier,
    title: String? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.space6),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The vertical layout uses a space26 icon, larger than the space12 icon in the row layout.
        PgsIcon(
            iconId = iconResId,
            modifier = Modifier.size(size = Dimens.space26)
        )

        // A null title adds no element, so the body text follows the icon with a single space6
        // gap.
        title?.let {
            Text(
                text = it,
                style = AppTypography.titleStyle,
                textAlign = TextAlign.Start
            )
        }

        Text(
            text = text,
            style = AppTypography.bodyStyle,
            textAlign = TextAlign.Start
        )
    }
}

// Uses the annotated text with placeholders when present, otherwise the plain text.
@Composable
fun buildWarningText(
    text: String?,
    annotatedText: FlightDetailsCardWarningAnnotatedText?
): AnnotatedString {
    return if (annotatedText != null) {
        // When both fields are set, annotatedText wins and the plain text is ignored.
        PlaceholderTextBuilder2.buildText(
            textResId = annotatedText.mainTextId,
            placeholders = annotatedText.placeholders
        )
    } else {
        // If text is also null, the card shows an empty message rather than failing.
        AnnotatedString(text.orEmpty())
    }
}
