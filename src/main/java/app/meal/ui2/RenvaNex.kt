/*
 * Renders the meal-selection screen as one LazyColumn inside a BottomBar. The list holds a header
 * with an image and info text, then, for each flight segment, a clickable header followed by
 * either a collapsed teaser or the expanded passenger cards with meal groups or an error block,
 * with dividers between segments. The UI model drives all of it, and user actions go back through
 * callbacks held on the segment, group, item and button models rather than through local state. An
 * auto-scroll effect turns the model's AutoScrollData into a list index with listIndexOf. That
 * function recounts the items addSegments emits, so the two must change together.
 */
package app.meal.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import kotlinx.coroutines.delay
import app.localization.localize
import animation.formatWithPreviewFallback
import app.booking.ui.BottomBar
import app.buttons.AppButtons
import app.buttons.ButtonSize
import app.buttons.PgsButtonModel
import app.buttons.QuantityStepper
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import app.flight.AutoScrollData
import app.flight.ButtonModel
import app.flight.MealGroupUIModel
import app.flight.MealItemModel
import app.flight.MealRowUIModel
import app.flight.MealSegment
import app.flight.RenvaNexPassengerModel
import app.flight.RenvaNexUIModel
import app.flight.MealStatus
import app.flow2.PlaceholderTextBuilder2
import app.meal.ui.MealAddControl
import app.meal.ui.TextButton
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import app.ui.cards.PgsCard
import app.ui.cards.PgsCardOptions
import app.util4.isPositive
import com.renbefen.pegasus.R
import imageloader.AssetView
import imageloader.AsyncImageOptions
import imageloader.ImageLoadState

// ═══════════════════════════════════════════════════════════════════════════
// MEAL MODEL CONTENT
// ═══════════════════════════════════════════════════════════════════════════

@Composable
private fun MealModelContent(model: MealItemModel.ItemUIModel, modifier: Modifier = Modifier) {
    // Picks the control under a meal card from the button model's subtype. Any other ButtonModel
    // subtype draws nothing, so the card ends after its price.
    when (val button = model.buttonModel) {
        is ButtonModel.AddButton -> {
            // Spacers above and below give the add control the same vertical breathing room the
            // other branches get from their padding.
            Column(
                modifier = modifier,
            ) {
                Spacer(modifier = Modifier.height(Dimens.contentSpacing))
                MealAddControl(
                    tooltipEnabled = !model.isFree,
                    enabled = button.isEnabled,
                    onClick = { button.onClick(model) },
                )
                Spacer(modifier = Modifier.height(Dimens.contentSpacing))
            }
        }
        is ButtonModel.ChangeButton -> {
            TextButton(
                text = formatWithPreviewFallback(R.string.ssr_otherSsr_meal_freeMeal_changeSelection_button),
                onClick = { button.onClick(model) },
                modifier = modifier.padding(vertical = Dimens.contentSpacing),
            )
        }
        is ButtonModel.AddedButton -> {
            // For free meals the stepper is disabled once count reaches maxCount, so no more can
            // be added. Paid meals keep it enabled at any count and rely on max and the tooltip
            // instead.
            QuantityStepper(
                count = button.count,
                onCountChange = { button.onCountChange(model, it) },
                max = button.maxCount,
                enabled = !model.isFree || button.count < button.maxCount,
                tooltipText = if (!model.isFree) {
                    // Only paid meals get the limit-exceeded tooltip text; free meals pass an
                    // empty string.
                    formatWithPreviewFallback(R.string.ssr_meal_limitExceed_text)
                } else {
                    ""
                },
                modifier = modifier.padding(vertical = Dimens.StepperPadding),
            )
        }
        else -> Unit
    }
}

// ═══════════════════════════════════════════════════════════════════════════
// MEAL ROW CONTENT
// ═══════════════════════════════════════════════════════════════════════════

@Composable
private fun MealRowContent(row: MealRowUIModel, modifier: Modifier = Modifier) {
    // Every card and placeholder gets weight 1f, so all slots in a row share the width equally.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimens.contentSpacing),
    ) {
        // Iterates in model order, so the row's column layout is exactly the order of
        // mealItemUIModels.
        for (item in row.mealItemUIModels) {
            when (item) {
                is MealItemModel.ItemUIModel -> {
                    MealCard(item, Modifier.weight(1f))
                }
                // A Placeholder takes a weighted empty slot, so a short row keeps its cards the
                // same width as in full rows instead of stretching them.
                MealItemModel.Placeholder -> {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

// ═══════════════════════════════════════════════════════════════════════════
// MEAL SELECTION SCREEN COMPOSABLE
// ═══════════════════════════════════════════════════════════════════════════

@Composable
fun RenvaNexScreen(
    renvaNexUIModel: RenvaNexUIModel,
    onClickTotalAmount: () -> Unit,
    onClickButton: () -> Unit,
    onAutoScrollComplete: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The screen content is the trailing lambda of BottomBar, which also receives the total-amount
    // model and the two bar callbacks.
    BottomBar(
        model = renvaNexUIModel.totalAmountUIModel,
        onClickTotalAmount = onClickTotalAmount,
        onClickButton = onClickButton,
        modifier = modifier,
    ) {
        // The list state is remembered here so the auto-scroll effect below and the LazyColumn
        // share the same scroll position.
        val listState = rememberLazyListState()
        val density = LocalDensity.current
        // Keeps the latest completion callback without restarting the effect when the caller
        // passes a new lambda instance.
        val currentOnAutoScrollComplete by rememberUpdatedState(onAutoScrollComplete)

        // Scrolls to the requested item, then reports completion.
        LaunchedEffect(renvaNexUIModel.autoScrollData) {
            // The effect restarts whenever autoScrollData changes. A null target skips the scroll
            // and does not report completion.
            val autoScrollData = renvaNexUIModel.autoScrollData ?: return@LaunchedEffect
            // An id that matches no segment yields null, so neither the scroll nor the completion
            // callback happens.
            val targetIndex = renvaNexUIModel.segmentRenvaNexUIModelList.listIndexOf(autoScrollData)
                ?: return@LaunchedEffect
            // Waits for the model-supplied delay before scrolling, letting the list settle after
            // expansion changes.
            delay(autoScrollData.scrollDelay)
            // The negative offset places the target item one itemSpacing below the top edge
            // instead of flush against it.
            listState.animateScrollToItem(
                index = targetIndex,
                scrollOffset = -with(density) { Dimens.itemSpacing.roundToPx() },
            )
            // Runs only after the animated scroll finishes; if the effect is cancelled by a new
            // autoScrollData first, completion is not reported.
            currentOnAutoScrollComplete()
        }

        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(Dimens.contentSpacing),
            verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        ) {
            // This item sits at index 0, which listIndexOf returns for any AutoScrollData that is
            // not a Segment.
            item(key = "HEADER_LIST_KEY") {
                MealAccordionContent(
                    expanded = renvaNexUIModel.displayHeaderImage,
                    headerImageAssetId = renvaNexUIModel.accordionBannerNativeUrlKey,
                    modifier = Modifier.padding(bottom = Dimens.itemSpacing),
                )
            }

            // Every item after the header comes from here, and listIndexOf counts them the same
            // way to find scroll targets.
            addSegments(renvaNexUIModel.segmentRenvaNexUIModelList)
        }
    }
}

// ═══════════════════════════════════════════════════════════════════════════
// LIST CONTENT
// ═══════════════════════════════════════════════════════════════════════════

private fun LazyListScope.addSegments(segments: List<MealSegment>) {
    // Emits per segment: a header, then the expanded or collapsed body, then a divider unless this
    // is the last segment.
    segments.forEachIndexed { index, segment ->
        val onClickHeader = { segment.onToggleExpansion(segment.segmentId, segment.isExpanded) }
        // The toggle callback gets the segment's current isExpanded, so the model decides the new
        // state; the same lambda serves the collapsed "see all" button.
        item(key = "SEGMENT_HEADER_LIST_KEY${segment.segmentId}") {
            SegmentHeader(
                segment,
                Modifier
                    .padding(bottom = Dimens.itemSpacing)
                    .clickable(onClick = onClickHeader),
            )
        }
        // The branch decides which items exist below the header, which also changes the item
        // counts listIndexOf adds up.
        if (segment.isExpanded) {
            addExpandedSegment(segment)
        } else {
            // Collapsed segments reuse onClickHeader for their "see all" button, so that button
            // expands the segment just like tapping the header.
            addCollapsedSegment(segment, onClickHeader)
        }
        // The divider key uses the list position rather than the segment id, so it stays unique
        // only as long as each position has one divider.
        if (index < segments.lastIndex) {
            item(key = "SEGMENT_DIVIDER_LIST_KEY$index") {
                HorizontalDivider()
            }
        }
    }
}

/**
 * A collapsed available segment adds exactly two items, a description and an outlined button. A
 * collapsed unavailable segment adds none.
 */
private fun LazyListScope.addCollapsedSegment(segment: MealSegment, onClickSeeAll: () -> Unit) {
    when (segment) {
        is MealSegment.AvailableMealSegment -> {
            item(key = "COLLAPSED_DESCRIPTION_LIST_KEY${segment.segmentId}") {
                Text(formatWithPreviewFallback(R.string.ssr_meal_mealMenu_collapsed_description_text))
            }
            // The button spans the full width, with bottom padding keeping it clear of the divider
            // that follows.
            item(key = "COLLAPSED_SEE_ALL_BUTTON_LIST_KEY${segment.segmentId}") {
                AppButtons.OutlinedButton(
                    Modifier
                        .padding(bottom = Dimens.itemSpacing)
                        .fillMaxWidth(),
                    PgsButtonModel.Outlined(buttonSize = ButtonSize.MEDIUM),
                    onClickSeeAll,
                ) {
                    Text(formatWithPreviewFallback(R.string.ssr_meal_mealMenu_seeAll_button))
                }
            }
        }
        is MealSegment.UnavailableMealSegment -> Unit
    }
}

/**
 * Adds one card per passenger, then either the meal groups or a single error item, depending on
 * the segment subtype.
 */
private fun LazyListScope.addExpandedSegment(segment: MealSegment) {
    // Keys join the segment id with the passenger id, so the same passenger gets a distinct item
    // in each segment.
    itemsIndexed(
        items = segment.passengers,
        key = { _, passenger -> "SEGMENT_PASSENGER_CARD_LIST_KEY${segment.segmentId}${passenger.id}" },
    ) { index, passenger ->
        PassengerCard(
            passenger,
            if (index == segment.passengers.lastIndex) {
                // Only the last passenger card gets bottom padding, separating the passenger block
                // from the meal groups or error below it.
                Modifier.padding(bottom = Dimens.itemSpacing)
            } else {
                Modifier
            },
        )
    }
    // The when over the sealed MealSegment covers both subtypes, matching the per-subtype counts
    // in listIndexOf.
    when (segment) {
        is MealSegment.AvailableMealSegment -> addMealGroups(segment)
        is MealSegment.UnavailableMealSegment -> addSegmentError(segment)
    }
}

/**
 * Each group adds one header item plus one item per meal row. The group's position is part of
 * every key, so equal rows in different groups do not collide.
 */
private fun LazyListScope.addMealGroups(segment: MealSegment.AvailableMealSegment) {
    segment.mealGroupList.forEachIndexed { groupIndex, group ->
        item(key = "SEGMENT_MEAL_GROUP_HEADER_LIST_KEY${segment.segmentId}$groupIndex") {
            MealGroupHeader(
                group = group,
                onClickClearAll = { segment.onClickClearAll(segment.segmentId, group.isFree) },
                modifier = Modifier.padding(bottom = Dimens.itemSpacing),
            )
        }
        // A row key is the segment id, group index and the row's meal codes joined by
        // joinToString's default ", ". Placeholders add an empty string, so two meals A and B give
        // "A, B" and A with a placeholder gives "A, ".
        items(
            items = group.mealRowList,
            key = { row: MealRowUIModel ->
                "SEGMENT_MEAL_ROW_LIST_KEY${segment.segmentId}$groupIndex" +
                    row.mealItemUIModels.joinToString { meal: MealItemModel ->
                        (meal as? MealItemModel.ItemUIModel)?.code ?: ""
                    }
            },
        ) { row: MealRowUIModel ->
            MealRowContent(row, Modifier.padding(bottom = Dimens.itemSpacing))
        }
    }
}

/**
 * An unavailable expanded segment adds exactly one item, which is why listIndexOf counts 1 for it.
 */
private fun LazyListScope.addSegmentError(segment: MealSegment.UnavailableMealSegment) {
    item(key = "SEGMENT_ERROR_LAYOUT_LIST_KEY${segment.segmentId}") {
        MealComponentUnavailableComposables.showMealComponentUnavailable(
            segment,
            Modifier
                .padding(bottom = Dimens.itemSpacing)
                .fillMaxWidth(),
        )
    }
}

/**
 * The LazyColumn index that autoScrollData points at, counted the way the list adds its items:
 * Top is the header at 0; a Segment is its header item, or null when no segment has that id.
 */
private fun List<MealSegment>.listIndexOf(autoScrollData: AutoScrollData): Int? {
    // Every non-Segment target resolves to the top header at index 0.
    if (autoScrollData !is AutoScrollData.Segment) return 0
    // Starts at 1 because index 0 is the accordion header item.
    var index = 1
    // Walks segments in list order, adding each segment's item count until the requested id is
    // found. For example, a collapsed available segment A followed by segment B gives 1, then 2
    // after A's header, 4 after its two collapsed items, and 5 after the divider, so B's header is
    // at 5.
    forEachIndexed { position, segment ->
        if (segment.segmentId == autoScrollData.segmentId) return index
        // Counts the segment header item itself.
        index += 1
        // An expanded segment counts its passenger cards plus, for an available segment, one
        // header and all rows per group, or one error item when unavailable.
        index += if (segment.isExpanded) {
            segment.passengers.size + when (segment) {
                is MealSegment.AvailableMealSegment -> segment.mealGroupList.sumOf { 1 + it.mealRowList.size }
                is MealSegment.UnavailableMealSegment -> 1
            }
        } else {
            // Mirrors addCollapsedSegment: two items for an available segment, none for an
            // unavailable one.
            if (segment is MealSegment.AvailableMealSegment) 2 else 0
        }
        // Mirrors addSegments, which adds a divider after every segment except the last.
        if (position < lastIndex) index += 1
    }
    // Reached only when no segment carries the requested segmentId.
    return null
}

// ═══════════════════════════════════════════════════════════════════════════
// SEGMENT COMPOSABLES
// ═══════════════════════════════════════════════════════════════════════════

@Composable
private fun SegmentHeader(segment: MealSegment, modifier: Modifier = Modifier) {
    // Stacks the route title with its chevron over the status line. The clickable modifier from
    // addSegments wraps the whole column.
    Column(
        modifier = modifier,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "${segment.departureLocation} - ${segment.arrivalLocation}",
                modifier = Modifier.weight(0.9f),
                style = AppTypography.SegmentTitle,
            )

            // The chevron turns 180 degrees and becomes cyan while expanded, and stays slate,
            // pointing down, while collapsed.
            PgsIcon(
                iconId = R.drawable.v2_ic_filled_tiny_chevron_down,
                modifier = Modifier
                    .weight(0.1f)
                    .rotate(if (segment.isExpanded) 180f else 0f),
                options = PgsIconOptions(
                    outerTint = if (segment.isExpanded) {
                        ColorPalette.cyan
                    } else {
                        ColorPalette.slate
                    },
                ),
            )
        }

        SegmentStatus(segment)
    }
}

/**
 * Shows an optional status icon followed by the status text built from the segment's meal state.
 */
@Composable
private fun SegmentStatus(segment: MealSegment, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.padding(top = Dimens.itemSpacing),
        horizontalArrangement = Arrangement.spacedBy(Dimens.StatusSpacing),
    ) {
        // Any status other than NONE shows an icon; only the icon choice differs between states.
        val isFreeOrMissingSelection = segment.mealStatus != MealStatus.NONE
        if (isFreeOrMissingSelection) {
            val isErrorState = segment.mealStatus == MealStatus.MISSING_REQUIRED
            // MISSING_REQUIRED shows the error icon with a red inner tint. Every other non-NONE
            // status shows the green check with a green outer tint.
            val iconRes = if (isErrorState) {
                R.drawable.ic_error_small
            } else {
                R.drawable.ic_check_mark_green
            }

            PgsIcon(
                iconId = iconRes,
                modifier = Modifier
                    .padding(Dimens.StatusSpacing)
                    .size(Dimens.statusIconSize),
                options = PgsIconOptions(
                    outerTint = if (!isErrorState) ColorPalette.green else null,
                    innerTint = if (isErrorState) ColorPalette.red else null,
                ),
            )
        }
        Text(
            text = segment.buildSegmentStatusText(),
            style = AppTypography.Caption,
        )
    }
}

/**
 * Checks run in order: an unavailable segment with NONE, then NONE, then MISSING_REQUIRED, then
 * any other status, which counts as a selection.
 */
@Composable
private fun MealSegment.buildSegmentStatusText(): AnnotatedString {
    // Counts quantities, not entries, of meals that are not free; it decides between the all-meals
    // and free-meal wording.
    val paidMealCount = meals.filter { !it.isFree }.sumOf { it.count }
    // An unavailable segment with status NONE gets its own message before the general NONE case,
    // which would otherwise catch it.
    return if (this is MealSegment.UnavailableMealSegment && mealStatus == MealStatus.NONE) {
        AnnotatedString(formatWithPreviewFallback(R.string.other_ssr_can_not_selected_pax))
    } else if (mealStatus == MealStatus.NONE) {
        AnnotatedString(formatWithPreviewFallback(R.string.other_ssr_segment_text))
    } else if (mealStatus == MealStatus.MISSING_REQUIRED) {
        buildAnnotatedString {
            withStyle(SpanStyle(color = ColorPalette.red)) {
                append(formatWithPreviewFallback(R.string.ssr_otherSsr_meal_mealComponent_inlineError_warning_text))
            }
        }
    } else {
        // With one free meal of count 1 and one paid meal of count 2, paidMealCount is 2, so the
        // all-meals texts are used.
        val textRes = if (paidMealCount.isPositive()) {
            R.string.ssr_meal_mealMenu_allMealsSelected_text
        } else {
            R.string.ssr_meal_mealMenu_freeMealSelected_text
        }
        val countRes = if (paidMealCount.isPositive()) {
            R.string.ssr_meal_mealMenu_numberOfSelectedMeals_text
        } else {
            R.string.ssr_meal_mealMenu_numberOfFreeSelectedMeals_text
        }
        // The displayed number includes free and paid meals alike, so the example above shows 3.
        val selectedMealCount = meals.sumOf { it.count }
        // The formatted count is paired with a bold SpanStyle, so the number is emphasized within
        // the surrounding text.
        PlaceholderTextBuilder2.buildText(
            textRes,
            listOf(formatWithPreviewFallback(countRes, selectedMealCount) to SpanStyle(fontWeight = FontWeight.Bold)),
        )
    }
}

// ═══════════════════════════════════════════════════════════════════════════
// PASSENGER CARD COMPOSABLE
// ═══════════════════════════════════════════════════════════════════════════

@Composable
private fun PassengerCard(passenger: RenvaNexPassengerModel, modifier: Modifier = Modifier) {
    // White background and white border make the card read as a plain panel without a visible
    // outline.
    PgsCard(
        modifier = modifier,
        options = PgsCardOptions(
            backgroundColor = ColorPalette.white,
            borderColor = ColorPalette.white,
        ),
        content = {
            Column(
                modifier = Modifier
                    .padding(Dimens.itemSpacing)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(Dimens.smallSpacing),
            ) {
                Text(text = passenger.fullName, style = AppTypography.BodyBold)
                Text(text = passenger.renvaNexDescription, style = AppTypography.Caption)
            }
        },
    )
}

// ═══════════════════════════════════════════════════════════════════════════
// MEAL ACCORDION COMPOSABLE
// ═══════════════════════════════════════════════════════════════════════════

@Composable
private fun MealAccordionContent(
    expanded: Boolean,
    headerImageAssetId: String,
    modifier: Modifier = Modifier,
) {
    // Starts false so the image takes only HiddenImageSize until a load succeeds. Any later state
    // other than SUCCESS sets it back to false.
    var loaded by remember { mutableStateOf(false) }

    Column(
        modifier = modifier,
    ) {
        if (expanded) {
            // Because padding follows height in the chain, the bottom padding is taken from the
            // fixed height rather than added to it. The clip then rounds the inner area.
            AssetView(
                assetId = headerImageAssetId,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(if (loaded) Dimens.HeaderImageHeight else Dimens.HiddenImageSize)
                    .padding(bottom = if (loaded) Dimens.itemSpacing else Dimens.HiddenImageSize)
                    .clip(RoundedCornerShape(Dimens.smallSpacing)),
                options = AsyncImageOptions(contentScale = ContentScale.Crop),
                onState = { state ->
                    loaded = state == ImageLoadState.SUCCESS
                },
            )
        }

        // The info text is shown whether or not the banner is expanded or loaded.
        Text(
            formatWithPreviewFallback(R.string.other_ssr_meal_accordion_info_text),
            style = AppTypography.Body,
        )
    }
}

// ═══════════════════════════════════════════════════════════════════════════
// MEAL GROUP HEADER COMPOSABLE
// ═══════════════════════════════════════════════════════════════════════════

@Composable
private fun MealGroupHeader(
    group: MealGroupUIModel,
    onClickClearAll: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Stacks the group title over an optional bar fed by the group's selection state.
    Column(
        modifier = modifier,
    ) {
        // Free groups use the free-meal title; all other groups use the all-meals title.
        val titleRes = if (group.isFree) {
            R.string.other_ssr_free_meal_selection_title
        } else {
            R.string.other_ssr_all_meal_area_title
        }
        Text(text = formatWithPreviewFallback(titleRes), style = AppTypography.GroupTitle)

        // Free groups always show the bar; other groups show it only once they have a valid
        // selection.
        if (group.isFree || group.hasValidSelection) {
            RenvaNexBar(
                group.hasValidSelection,
                onClickClearAll,
                Modifier.padding(top = Dimens.itemSpacing),
            )
        }
    }
}

// ═══════════════════════════════════════════════════════════════════════════
// MEAL CARD COMPOSABLE
// ═══════════════════════════════════════════════════════════════════════════

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MealCard(model: MealItemModel.ItemUIModel, modifier: Modifier = Modifier) {
    // A cyan border marks an added meal; otherwise the border is ivory.
    PgsCard(
        modifier = modifier,
        options = PgsCardOptions(
            borderWidth = Dimens.CardBorderWidth,
            borderColor = if (model.isAdded) ColorPalette.cyan else ColorPalette.ivory,
        ),
        content = {
            Column(
                modifier = Modifier
                    .padding(horizontal = Dimens.itemSpacing)
                    .padding(top = Dimens.CardTopPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The transparent Surface makes the image tappable, sending the model to
                // onClickImage without drawing its own background.
                Surface(
                    onClick = { model.onClickImage(model) },
                    color = ColorPalette.transparent,
                ) {
                    // The fully qualified name calls the image composable in app.meal.ui rather
                    // than this private MealCard, which would otherwise call itself.
                    app.meal.ui.MealCard(
                        model.code,
                        modifier = Modifier
                            .height(Dimens.MealImageHeight)
                            .fillMaxWidth(),
                    )
                }

                // Names are limited to one line with an ellipsis, so cards in the same row keep
                // matching heights above the price.
                Text(
                    text = model.name.localize(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Dimens.itemSpacing),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.BodyBold,
                )
                // Free meals show the localized free label in FreePrice style; others show the
                // formatted price in Price style.
                Text(
                    text = if (model.isFree) {
                        formatWithPreviewFallback(R.string.other_ssr_free_meal)
                    } else {
                        model.price.formatAmount()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Dimens.smallSpacing),
                    style = if (model.isFree) AppTypography.FreePrice else AppTypography.Price,
                )

                // The bottom control depends on the button model, so a card's height varies with
                // its add, change or stepper state.
                MealModelContent(model)
            }
        },
    )
}
