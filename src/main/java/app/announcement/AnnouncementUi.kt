/*
 * Shows flight-detail announcements as a rounded banner. AnnouncementBanner picks the layout:
 * exactly one announcement is drawn as a static card, while any other count goes to
 * AnnouncementCarousel, which steps an index through the list on a two-second timer and slides
 * each card in from the right. Both paths render through AnnouncementCard, which lays out an
 * optional tinted icon beside one line of centered text whose highlighted parts get a bold style.
 */
package app.announcement

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import animation.resolveErrorOrEmpty
import app.flightdetails.card.FlightDetailsCardAnnouncementModel
import kotlinx.coroutines.delay
import pgs.ui.PgsTextUiModel
import pgs.ui.ShowPgsText
import pgs.ui.SpannableItem
import app.theme.Dimens

@Composable
fun AnnouncementBanner(
    announcementList: List<FlightDetailsCardAnnouncementModel>,
    modifier: Modifier = Modifier
) {
    // Only a list of exactly one item takes the static path. Its clip and background wrap the
    // caller's modifier, and it uses wider horizontal padding (space16) than the carousel cards
    // (space4).
    if (announcementList.size == 1) {
        AnnouncementCard(
            announcement = announcementList.first(),
            modifier = modifier
                .clip(RoundedCornerShape(Dimens.space4))
                .background(announcementList.first().announcementBgColor)
                .padding(
                    horizontal = Dimens.space16,
                    vertical = Dimens.space8
                )
        )
    } else {
        AnnouncementCarousel(
            announcementList = announcementList,
            modifier = modifier
        )
    }
}

@Composable
private fun AnnouncementCarousel(
    announcementList: List<FlightDetailsCardAnnouncementModel>,
    modifier: Modifier = Modifier
) {
    // Keyed on the list, so passing a new list resets the position to 0 and the LaunchedEffect
    // below restarts its timer.
    var index by remember(announcementList) { mutableIntStateOf(0) }

    // Advances to the next announcement every two seconds.
    LaunchedEffect(announcementList) {
        while (true) {
            delay(2000)
            // Wraps around with modulo: with three announcements the index runs 0, 1, 2, 0, and so
            // on.
            index = (index + 1) % announcementList.size
        }
    }

    // slideInHorizontally { it } starts the new card one full width to the right, while
    // slideOutHorizontally { -it } moves the old card one width to the left, so cards travel
    // leftward.
    AnimatedContent(
        targetState = index,
        modifier = modifier.clip(RoundedCornerShape(Dimens.space4)),
        transitionSpec = {
            slideInHorizontally { it } togetherWith slideOutHorizontally { -it }
        },
        label = "",
    ) { targetIndex ->
        val announcement = announcementList[targetIndex.coerceAtMost(announcementList.lastIndex)]
        // The announcement was looked up with its index clamped to lastIndex, because content for
        // an older index can still be composed during the animation after the list has shrunk.
        AnnouncementCard(
            announcement = announcement,
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    announcement.announcementBgColor
                )
                .padding(
                    horizontal = Dimens.space4,
                    vertical = Dimens.space8
                )
        )
    }
}

@Composable
private fun AnnouncementCard(
    announcement: FlightDetailsCardAnnouncementModel,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is optional, and without one the text fills the row alone. It is drawn 16 units
        // square with a 4-unit gap before the text, tinted with the announcement's icon tint and
        // given an empty content description.
        announcement.announcementIcon?.let {
            Image(
                painter = painterResource(it),
                "",
                Modifier
                    .padding(end = Dimens.space4)
                    .size(Dimens.space16),
                colorFilter =
                    ColorFilter.tint(
                        color = announcement.announcementIconTint
                    )
            )
        }
        // The full text comes from resolveErrorOrEmpty with a fixed fallback string, and orEmpty
        // turns a null result into an empty string. It stays on one centered line and is
        // ellipsized when too long.
        ShowPgsText(
            uiModel = PgsTextUiModel(
                fullText = resolveErrorOrEmpty(
                    announcement.announcementText,
                    "Kap\u0131 numaras\u0131 de\u011fi\u015fti"
                ).orEmpty(),
                textStyle = announcement.announcementTextStyle.copy(
                    textAlign = TextAlign.Center
                ),
                spannableItemList = announcement.announcementText.values.map {
                    // Every value in announcementText becomes a span drawn with the bold text
                    // style converted to a SpanStyle, so those parts stand out within fullText.
                    SpannableItem(
                        spanText = it,
                        spanStyle = announcement.announcementBoldTextStyle.toSpanStyle()
                    )
                }
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
