/*
 * Shows a list of barcode details as swipeable cards under an optional row of title chips, with
 * both driven by one PagerState that the caller owns. PagerContent draws a card-coloured column
 * with rounded top corners, then places the chip row and a HorizontalPager that renders one
 * BoardingPassCard per list entry. Each chip reads the pager's current page to choose its fill and
 * border, and tapping a chip animates the pager to that chip's index, so the chips and the swipe
 * position stay in step. Pages index modelList directly, so the PagerState must not report more
 * pages than the list holds.
 */
package app.boardingpass

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import zenvalor.BarcodeDetails
import app.theme.ColorPalette
import app.theme.Dimens
import app.theme.AppTypography
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PagerContent(
    modelList: List<BarcodeDetails>,
    pagerState: PagerState,
    showDetails: Boolean,
    showIndicator: Boolean = true
) {
    // The negative offset pulls the column up by the corner radius, so its rounded top overlaps
    // whatever sits above it.
    Column(
        modifier = Modifier
            .offset(y = -Dimens.cardRadius)
            .fillMaxSize()
            .background(
                color = ColorPalette.cardBackground,
                shape = RoundedCornerShape(
                    topStart = Dimens.cardRadius,
                    topEnd = Dimens.cardRadius
                )
            )
    ) {

        // When showIndicator is false, only the pager is drawn and pages change by swiping alone.
        if (showIndicator) {
            // selectedTabIndex follows the pager's current page, so the row scrolls to keep the
            // active chip in view. The indicator and divider are empty because each chip draws its
            // own selected state.
            ScrollableTabRow(
                backgroundColor = ColorPalette.surface,
                edgePadding = Dimens.edgePadding,
                selectedTabIndex = pagerState.currentPage,
                indicator = {},
                divider = {}
            ) {
                // Each list entry gets one chip, indexed from 0 to size minus 1, and an empty list
                // leaves the row without chips.
                repeat(modelList.size) {
                    BarcodePageItem(
                        page = it,
                        pagerState = pagerState,
                        modelList = modelList
                    )
                }
            }
        }

        // Padding the content by the card radius on every side insets each page, so neighbouring
        // pages can show at the edges, separated by itemSpacing. Each page reads modelList at its
        // own index.
        HorizontalPager(
            state = pagerState,
            pageSpacing = Dimens.itemSpacing,
            contentPadding = PaddingValues(Dimens.cardRadius)
        ) { page ->
            BoardingPassCard(
                model = modelList[page],
                isBarcodeOutdated = showDetails
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun BarcodePageItem(
    page: Int,
    pagerState: PagerState,
    modelList: List<BarcodeDetails>
) {
    // The scope is tied to this chip's composition, so a running scroll animation is cancelled if
    // the chip leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // The chip whose index equals the current page gets the selected fill and no border, while
    // every other chip gets the surface fill plus a light border. For example, on page 2 only chip
    // 2 is filled.
    Box(
        modifier = Modifier
            .padding(vertical = Dimens.cardRadius, horizontal = Dimens.chipRadius)
            .background(
                color = if (pagerState.currentPage == page)
                    ColorPalette.selected else ColorPalette.surface,
                shape = RoundedCornerShape(Dimens.chipRadius)
            )
            .let { base ->
                if (pagerState.currentPage != page) base.border(
                    width = Dimens.borderWidth,
                    color = ColorPalette.borderLight,
                    shape = RoundedCornerShape(Dimens.chipRadius)
                ) else base
            }
            .composed {
                // indication = null turns off press feedback, and remembering the interaction
                // source inside composed gives each chip its own source across recompositions.
                clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = {
                        coroutineScope.launch {
                            // animateScrollToPage suspends, which is why it runs in a launched
                            // coroutine. Tapping the chip of the page already shown still starts
                            // it.
                            pagerState.animateScrollToPage(page = page)
                        }
                    })
            }
    ) {
        Text(
            modifier = Modifier.padding(
                vertical = Dimens.itemSpacing,
                horizontal = Dimens.chipTextPadding
            ),
            text = modelList[page].title,
            style = AppTypography.tabLabel
        )
    }
}
