/*
 * Draws a boarding notice card: a lavender rounded box with a faint cropped background image, a
 * lavender-to-transparent gradient over it, and on top a centred alert icon, a title built from
 * the minute count, and up to two one-line time announcements. BoardingDetailsScreen builds the
 * layers, BoardingHeader stacks icon, title and announcements in a column, and
 * BoardingAnnouncements lays the time lines out in a wrapping row. Null times are dropped, so the
 * card can show the title alone.
 */
package app.torrenor.timeline

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import animation.formatWithPreviewFallback

import com.renbefen.pegasus.R

import pgs.ui.PgsTextUiModel
import pgs.ui.ShowPgsText
import pgs.ui.SpannableItem

import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

/*
 * Boarding Details Module screen
 */
@Composable
fun BoardingDetailsScreen(
    minutes: Int, boardingTime: String?, closeTime: String?,
    modifier: Modifier = Modifier,
) {
    // Box draws its children in declaration order, so the image sits at the bottom, the gradient
    // over it and the header on top.
    Box(
        modifier
            .fillMaxWidth()
            .background(
                ColorPalette.lavender,
                RoundedCornerShape(Dimens.space4)
            )
    ) {
        // matchParentSize keeps the image from sizing the box: it is stretched to whatever size
        // the header gives the box, and Crop fills that area at 14% opacity.
        Image(
            painter = painterResource(R.drawable.bg_delay_time_announcement),
            contentDescription = "",
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop,
            alpha = 0.14f
        )
        // The gradient runs from solid lavender at the top to transparent at the bottom. The image
        // therefore shows only toward the lower part, and the same rounded shape keeps the overlay
        // inside the card corners.
        Box(
            Modifier
                .matchParentSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            ColorPalette.lavender,
                            Color.Transparent
                        )
                    ),
                    RoundedCornerShape(Dimens.space4),
                )
        )
        // Being the only child without matchParentSize, the header and its padding decide the
        // card's height.
        BoardingHeader(
            minutes, boardingTime, closeTime,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Dimens.space8,
                    top = Dimens.space12,
                    end = Dimens.space8,
                    bottom = Dimens.space18
                )
        )
    }
}

@Composable
fun BoardingHeader(
    minutes: Int, boardingTime: String?, closeTime: String?,
    modifier: Modifier = Modifier
) {
    // spacedBy with CenterVertically puts a space4 gap between icon, title and announcements and
    // centres the group if the column is taller than its content.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(
            Dimens.space4,
            Alignment.CenterVertically
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            modifier = Modifier.size(Dimens.space32),
            painter = painterResource(R.drawable.v2_ic_detailed_x_large_alert),
            contentDescription = ""
        )
        // The minute count is the only argument passed with the title resource, so the title
        // changes only with minutes, not with the times.
        Text(
            text = formatWithPreviewFallback(
                R.string.torreNor_timelineView_boardingDetailsModule_boardingAnnouncement_title,
                minutes,
            ),
            textAlign = TextAlign.Center,
            style = AppTypography.titleStyle(),
        )
        // The extra top padding adds space6 on top of the column's space4 gap before the
        // announcements.
        BoardingAnnouncements(
            boardingTime, closeTime,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.space6)
        )
    }
}

/**
 * FlowRow is marked experimental in Compose foundation, so the opt-in is required for this
 * function to compile.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BoardingAnnouncements(
    boardingTime: String?, closeTime: String?,
    modifier: Modifier = Modifier
) {
    // FlowRow puts the two announcements on one centred line with a space12 gap when they fit and
    // moves the second onto a new line when they do not.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(
            Dimens.space12,
            Alignment.CenterHorizontally
        ),
    ) {
        // When boardingTime is null no boarding line is shown; if both times are null the row has
        // no children.
        if (boardingTime != null) {
            // The same time string is both the format argument and the span text, so the inserted
            // time is listed for the link text style.
            ShowPgsText(
                uiModel = PgsTextUiModel(
                    fullText = formatWithPreviewFallback(
                        R.string.torreNor_timelineView_boardingDetailsModule_boardingTimeAnnouncement_text,
                        boardingTime
                    ),
                    textStyle = AppTypography.bodyStyle(),
                    spannableItemList = listOf(
                        SpannableItem(
                            spanText = boardingTime,
                            spanStyle = AppTypography.linkTextStyle()
                                .toSpanStyle()
                        )

                    )
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // Same pattern as the boarding line, using the close-time resource and closeTime.
        if (closeTime != null) {
            ShowPgsText(
                uiModel = PgsTextUiModel(
                    fullText = formatWithPreviewFallback(
                        R.string.torreNor_timelineView_boardingDetailsModule_boardingCloseAnnouncement_text,
                        closeTime
                    ),
                    textStyle = AppTypography.bodyStyle(),
                    spannableItemList = listOf(
                        SpannableItem(
                            spanText = closeTime,
                            spanStyle = AppTypography.linkTextStyle()
                                .toSpanStyle()
                        )

                    )
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
