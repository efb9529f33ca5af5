package app.onboarding

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import com.renbefen.pegasus.R
import app.expandable.options.AppIcon
import imageloader.AssetView
import imageloader.AsyncImageOptions
import animation.clickableSingle
import animation.formatWithPreviewFallback
import animation.testIdentifier
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pgs.ui.AppText
import pgs.ui.AppTextModel
import pgs.ui.AppTextSpan
import app.util4.isZero
import app.share2.AppModalBottomSheet
import app.theme.AppTypography
import app.theme.Dimens

@Composable
private fun PageItem(
    item: OnboardingPage,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
    ) {
        Text(
            text = item.title,
            style = AppTypography.titleLarge,
        )
        Text(
            text = item.subtitle,
            style = AppTypography.bodySmall,
        )
        AssetView(
            asset = item.assetUrl,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.spacingSmall),
            options = AsyncImageOptions(
                contentScale = ContentScale.FillWidth
            ),
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun BottomSheetContent(
    options: OnboardingOptions,
    modifier: Modifier = Modifier,
) {
    // The page count comes from the item list, so the pager always has one page per item.
    val pagerState = rememberPagerState {
        options.itemList.size
    }
    val showAnimation = remember {
        mutableStateOf(false)
    }
    // The size animation is only enabled once the sheet has been shown for a moment.
    LaunchedEffect(Unit) {
        // Before this flag flips, a change in page height snaps. Afterwards the pager modifier
        // gains animateContentSize, so later height changes animate.
        delay(1000)
        showAnimation.value = true
    }
    Column(
        modifier = modifier,
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd,
        ) {
            // The close icon calls the same onDismiss that the sheet itself uses when dismissed.
            AppIcon(
                modifier = Modifier
                    .padding(
                        top = Dimens.spacingSmall,
                        end = Dimens.spacingSmall,
                        bottom = Dimens.spacingXLarge,
                    )
                    .size(Dimens.sizeLarge)
                    .clickableSingle(
                        onClick = options.onDismiss,
                    )
                    .testIdentifier("onboardingBottomSheetCloseButton"),
                iconRes = R.drawable.v3_ic_filled_small_cross_x,
            )
        }
        // Swiping is turned off, so pages change only through the Previous and Next buttons below,
        // and their bounds checks always apply.
        HorizontalPager(
            modifier = Modifier
                .let {
                    if (showAnimation.value) {
                        // Pages can differ in height because their images fill the width and keep
                        // their aspect ratio. A damping ratio of 0.75 lets the resize overshoot
                        // slightly before it settles.
                        it.animateContentSize(spring(dampingRatio = 0.75f, stiffness = 200f))
                    } else {
                        it
                    }
                },
            state = pagerState,
            userScrollEnabled = false,
        ) { page ->
            PageItem(
                item = options.itemList[page],
                modifier = Modifier.padding(horizontal = Dimens.spacingLarge),
            )
        }
        PagerContent(
            pagerState = pagerState,
            options = options,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Dimens.spacingLarge,
                    top = Dimens.sizeSmall,
                    end = Dimens.spacingLarge,
                    bottom = Dimens.spacingLarge,
                ),
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PagerContent(
    pagerState: PagerState,
    options: OnboardingOptions,
    modifier: Modifier = Modifier,
) {
    val scope = rememberCoroutineScope()
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.weight(1f),
        ) {
            // Previous is hidden on the first page. Its weighted Box still takes up space, so the
            // counter stays centred.
            if (!pagerState.currentPage.isZero) {
                PreviousButton(
                    modifier = Modifier
                        .padding(vertical = Dimens.spacingSmall)
                        .clickableSingle(
                            onClick = {
                                scope.launch {
                                    // The page is checked again inside the coroutine because it
                                    // may have changed since the button was composed. This keeps
                                    // the scroll target at 0 or above.
                                    if (!pagerState.currentPage.isZero) {
                                        pagerState.animateScrollToPage(pagerState.currentPage - 1)
                                    }
                                }
                            }
                        ),
                )
            }
        }
        // The counter is 1-based, so index 2 of 5 items reads "3/5". The current number is also
        // passed as a span with the bold style.
        AppText(
            AppTextModel(
                "${pagerState.currentPage + 1}/${options.itemList.size}",
                AppTypography.bodyMedium.copy(textAlign = TextAlign.Center),
                listOf(
                    AppTextSpan(
                        (pagerState.currentPage + 1).toString(),
                        AppTypography.spans.bold,
                    )
                ),
            ),
            modifier = Modifier
                .padding(horizontal = Dimens.spacingMedium),
        )
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterEnd,
        ) {
            NavigationButtons(
                pagerState = pagerState,
                itemList = options.itemList,
                modifier = Modifier
                    .padding(vertical = Dimens.spacingSmall)
                    .clickableSingle(
                        onClick = {
                            scope.launch {
                                // On the last page the same button confirms instead of advancing.
                                // With an empty list, lastIndex is -1, so a click confirms at
                                // once.
                                if (pagerState.currentPage < options.itemList.lastIndex) {
                                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                } else {
                                    options.onConfirmClick()
                                }
                            }
                        },
                    )
            )
        }
    }
}

@Composable
private fun PreviousButton(
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppIcon(
            modifier = Modifier
                .size(Dimens.sizeSmall)
                .rotate(180f),
            iconRes = R.drawable.v2_ic_filled_small_arrow_link,
        )
        Text(
            text = formatWithPreviewFallback(R.string.torreNor_timelineView_onboardingScreen_previous_button),
            style = AppTypography.labelMedium,
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun NavigationButtons(
    pagerState: PagerState,
    itemList: List<OnboardingPage>,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = if (pagerState.currentPage != itemList.lastIndex) {
                formatWithPreviewFallback(R.string.torreNor_timelineView_onboardingScreen_next_button)
            } else {
                formatWithPreviewFallback(R.string.torreNor_timelineView_onboardingScreen_understood_button)
            },
            style = AppTypography.labelMedium,
        )
        // The arrow appears only while there is a next page to move to.
        if (pagerState.currentPage != itemList.lastIndex) {
            AppIcon(
                modifier = Modifier.size(Dimens.sizeSmall),
                iconRes = R.drawable.v2_ic_filled_small_arrow_link,
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ModalSheet(
    options: OnboardingOptions,
    modifier: Modifier = Modifier,
) {
    AppModalBottomSheet(
        onDismiss = options.onDismiss,
        modifier = modifier,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        sheetContent = { BottomSheetContent(options) }
    )
}
