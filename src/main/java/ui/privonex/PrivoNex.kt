/*
 * Draws a promotional block as a header row above a tappable card, with all text taken from string
 * resources through formatWithPreviewFallback. PrivoNexSection stacks PrivoNexHeader and
 * PrivoNexCard and passes its onClickPrivoNex callback only to the card. Inside the card, both the
 * whole surface and the filled button call that same callback. No state is kept here apart from
 * the remembered interaction source the card uses for clicks.
 */
package ui.privonex

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.renbefen.pegasus.R

import animation.formatWithPreviewFallback

import app.buttons.AppButtons

import app.theme.ColorPalette
import app.theme.Dimens
import app.theme.AppTypography

/**
 * Entry point for the block; the caller's modifier goes on the outer Column, and
 * Dimens.sectionSpacing sets the gap between header and card.
 */
@Composable
fun PrivoNexSection(
    modifier: Modifier = Modifier,
    onClickPrivoNex: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing)
    ) {
        PrivoNexHeader()
        PrivoNexCard(onClickPrivoNex = onClickPrivoNex)
    }
}

@Composable
fun PrivoNexHeader(modifier: Modifier = Modifier) {
    // The title and the badge sit at opposite ends of the row and are centred vertically against
    // each other.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With weight 1f on both children, the row's width is split evenly between them; in a
        // 300dp row, the title is given 150dp and wraps inside it.
        Text(
            modifier = Modifier.weight(1f),
            text = formatWithPreviewFallback(
                R.string.manageMyBooking_ssrDetails_torreNor_privoNex_title
            ),
            style = AppTypography.title
        )
        // fill = false lets the badge take up to its half of the row but shrink to the width of
        // its label, so a short label leaves a gap that SpaceBetween pushes to the middle.
        Box(
            modifier = Modifier
                .weight(1f, fill = false)
                .background(
                    brush = Brush.linearGradient(
                        listOf(
                            Color(0xFF573E98),
                            Color(0xFF5579D1)
                        )
                    ),
                    shape = RoundedCornerShape(Dimens.space16)
                )
                .shadow(
                    elevation = Dimens.space4,
                    shape = RoundedCornerShape(Dimens.space16),
                    ambientColor = ColorPalette.navy.copy(alpha = 0.008f)
                )
        ) {
            Text(
                modifier = Modifier.padding(
                    horizontal = Dimens.space8,
                    vertical = Dimens.space4
                ),
                text = formatWithPreviewFallback(
                    R.string.manageMyBooking_ssrDetails_torreNor_privoNex_advantageBadge_label
                ),
                style = AppTypography.badgeLabel
            )
        }
    }
}

/**
 * Takes no state; every tap is reported through onClickPrivoNex, and the caller decides what
 * follows.
 */
@Composable
fun PrivoNexCard(
    modifier: Modifier = Modifier,
    onClickPrivoNex: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(ColorPalette.lavender, RoundedCornerShape(Dimens.space4))
            .composed {
                // indication = null drops the press ripple on the card. The interaction source is
                // remembered inside composed so it is kept across recompositions. A tap anywhere
                // on the card calls onClickPrivoNex, the same callback as the button below.
                clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = onClickPrivoNex
                )
            }, contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.space16),
            verticalArrangement = Arrangement.spacedBy(Dimens.space16),
        ) {

            // Top alignment keeps the icon level with the first line of the text when the text
            // wraps onto several lines.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Dimens.space8),
                verticalAlignment = Alignment.Top
            ) {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(R.drawable.v2_ic_rocket),
                    modifier = Modifier.size(Dimens.iconSize),
                    contentDescription = null
                )

                // The text has no weight, so the Row measures it after the icon and gives it the
                // width that is left.
                Text(
                    text = formatWithPreviewFallback(
                        R.string.manageMyBooking_ssrDetails_torreNor_privoNex_text
                    ),
                    style = AppTypography.body
                )
            }

            // Fills the card's padded width and calls the same onClickPrivoNex as the card's own
            // click handler.
            AppButtons.FilledButtonWithTextRes(
                modifier = Modifier.fillMaxWidth(),
                onClick = onClickPrivoNex,
                textRes = R.string.manageMyBooking_ssrDetails_torreNor_privoNex_button
            )
        }

    }
}
