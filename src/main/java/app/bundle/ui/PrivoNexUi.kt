/*
 * Builds the Compose screen for choosing a bundle. A lazy list shows the current bundle card,
 * hands an optional expiry date to privoNexTimer, then shows one selectable card per upgradable
 * bundle. All cards go through bundleCardContainer: it turns the bundle's hex color string into an
 * accent color, can add a tab on top, and passes the content to bundleCardBox. bundleCardBox picks
 * the border style from the selection and offer flags, then draws a colored strip along the start
 * edge, sized to the card's measured height. The caller holds the selection state, and one shared
 * infinite transition drives every animated border.
 */
package app.bundle.ui

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import animation.formatWithPreviewFallback
import app.localization.localize
import app.bundle.list.FlightBundleListUIModel
import app.bundle.model.BundleSelectionBundleSSRInfoModel as SsrInfoModel
import app.bundle.model.BundleSelectionUpgradableBundleModel as UpgradableBundleModel
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import app.model3.TranslatableString
import app.ssr.AdditionalSsrUIModel
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import app.ui.animation.linearAnimatedBorder
import ui.radio.RadioButton
import app.util4.orFalse
import com.renbefen.pegasus.R

/**
 * Draws one bullet row per SSR model: a tinted bullet icon next to a column of the main text and
 * its extra lines; an empty list draws nothing.
 */
@Composable
private fun renderSsrInfoList(
    infoModels: List<SsrInfoModel>
) {
    infoModels.forEach { item ->
        Row(
            horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
            verticalAlignment = Alignment.Top
        ) {
            // The negative y offset moves the bullet up by smallSpacing inside the top-aligned
            // row, and the start padding indents it from the card edge.
            PgsIcon(
                iconId = R.drawable.v2_ic_filled_tiny_bullet_first,
                modifier = Modifier
                    .offset(y = -Dimens.smallSpacing)
                    .padding(start = Dimens.smallSpacing),
                options = PgsIconOptions(drawableTint = ColorPalette.silver)
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(Dimens.cornerRadius)
            ) {
                Text(text = item.ssrText.localize(), style = AppTypography.ssrTextStyle)
                // Each additional info string gets its own line under the main text, spaced by
                // cornerRadius.
                item.ssrAdditionalInfo.forEach { extra ->
                    Text(text = extra.localize(), style = AppTypography.ssrAdditionalInfoStyle)
                }
            }
        }
    }
}

@Composable
fun privoNexList(
    uiModel: FlightBundleListUIModel,
    modifier: Modifier = Modifier,
    onAdditionalTextClick: (AdditionalSsrUIModel) -> Unit,
    onSelectBundle: (UpgradableBundleModel) -> Unit
) {
    // Created once, outside the LazyColumn, and passed to every selectable card so their animated
    // borders run on the same remembered transition instead of one per item.
    val infiniteTransition = rememberInfiniteTransition(label = "animatedBorder")
    LazyColumn(
        modifier = modifier.padding(horizontal = Dimens.contentPadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.contentPadding)
    ) {
        // This empty spacer and the one at the end combine with spacedBy to add a contentPadding
        // gap above the first real row and below the last.
        item {
            Spacer(modifier = Modifier.fillMaxWidth())
        }
        item {
            Text(
                text = formatWithPreviewFallback(key = R.string.privoNexList_currentBundle_title),
                style = AppTypography.bundleTitleStyle
            )
        }
        item {
            // When currentBundle is null this item stays in the list but draws nothing; the title
            // above it still shows.
            uiModel.currentBundle?.let {
                bundleItemCard(bundle = it, onAdditionalTextClick = onAdditionalTextClick)
            }
        }
        item {
            Text(
                text = formatWithPreviewFallback(key = R.string.privoNexList_bundleOptions_title),
                style = AppTypography.bundleTitleStyle
            )
        }
        item {
            // With no expiryDate the timer item is empty, and the bundle cards follow the options
            // title directly (apart from list spacing).
            uiModel.expiryDate?.let {
                privoNexTimer(it)
            }
        }
        // A card counts as selected when its bundleName equals the selected bundle's name. No card
        // is selected when selectedBundle is null, and two bundles with equal names would both
        // look selected.
        items(uiModel.bundles) { bundle ->
            val isSelected = uiModel.selectedBundle?.bundleName == bundle.bundleName
            selectableBundleCard(
                selected = isSelected,
                bundle = bundle,
                onBundleSelected = { onSelectBundle(bundle) },
                infiniteTransition = infiniteTransition
            )
        }
        item {
            Text(
                text = formatWithPreviewFallback(key = R.string.privoNexList_bundleOptions_operational_text),
                style = AppTypography.bundleOperationalTextStyle
            )
        }
        item {
            Spacer(modifier = Modifier.fillMaxWidth())
        }
    }
}

/**
 * Shows an info icon with explanatory text, and below it an indented clickable details label. A
 * click forwards ssr only when it is non-null; when it is null the label still shows, but clicking
 * does nothing.
 */
@Composable
fun additionalSsrInfo(
    ssr: AdditionalSsrUIModel?,
    onAdditionalTextClick: (AdditionalSsrUIModel) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
            verticalAlignment = Alignment.Top
        ) {
            PgsIcon(
                iconId = R.drawable.v2_ic_filled_small_info,
                modifier = Modifier.size(Dimens.contentPadding),
                options = PgsIconOptions(outerTint = ColorPalette.indigo)
            )
            Text(
                text = formatWithPreviewFallback(key = R.string.privoNexList_currentBundle_additionalSsr_information_text),
                style = AppTypography.ssrInfoTextStyle
            )
        }
        Text(
            text = formatWithPreviewFallback(key = R.string.privoNexList_currentBundle_additionalSsr_displayDetails_button),
            modifier = Modifier
                .padding(start = Dimens.detailsPadding)
                .clickable { ssr?.let(onAdditionalTextClick) },
            style = AppTypography.displayDetailsButtonStyle
        )
    }
}

/**
 * Draws a solid bar cornerRadius wide; the thickness argument sets its height, not its width.
 */
@Composable
private fun bundleDivider(modifier: Modifier, color: Color, thickness: Dp) {
    Box(
        modifier = modifier
            .background(color)
            .width(Dimens.cornerRadius)
            .height(thickness)
    )
}

/**
 * Maps bundle flags onto the container: hasSpecialOffer controls the label tab and animated
 * border, hasRemainingTime turns the animation off, and selected turns on the solid colored frame.
 */
@Composable
private fun selectableBundleCard(
    selected: Boolean,
    bundle: UpgradableBundleModel,
    modifier: Modifier = Modifier,
    onBundleSelected: () -> Unit,
    infiniteTransition: InfiniteTransition
) {
    // Clicking the whole card and checking the radio button both call onBundleSelected, so either
    // gesture selects the bundle.
    bundleCardContainer(
        title = bundle.bundleColor,
        modifier = modifier.clickable(onClick = onBundleSelected),
        label = bundle.bundleLabel,
        showLabel = bundle.hasSpecialOffer,
        isHighlighted = bundle.hasRemainingTime,
        isEnabled = selected,
        infiniteTransition = infiniteTransition
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only a change to checked is reported; unchecking through the radio does nothing,
                // so deselecting is left to the caller's state.
                RadioButton(checked = selected) { checked ->
                    if (checked) {
                        onBundleSelected()
                    }
                }
                Text(
                    text = bundle.bundleName.localize(),
                    style = AppTypography.bundleTitleStyle
                )
            }
            renderSsrInfoList(bundle.bundleSsrInfoModel)
        }
        HorizontalDivider(
            modifier = Modifier.padding(vertical = Dimens.contentPadding)
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = formatWithPreviewFallback(key = R.string.privoNexList_bundleOption_amountForOne_label),
                style = AppTypography.bundleAmountLabelStyle,
                modifier = Modifier.weight(1f).padding(end = Dimens.space8)
            )
            // Shows the formatted fare after a plus sign; with no totalOfferedFare the text is
            // just "+".
            Text(
                text = "+${bundle.totalOfferedFare?.formatAmount().orEmpty()}",
                style = AppTypography.bundleTitleStyle
            )
        }
    }
}

/**
 * Wraps card content with an optional tab on top and passes the chosen accent color to both the
 * tab and bundleCardBox; a title that is null means no custom color.
 */
@Composable
fun bundleCardContainer(
    title: String?,
    modifier: Modifier = Modifier,
    label: TranslatableString? = null,
    showLabel: Boolean = false,
    isHighlighted: Boolean = false,
    isEnabled: Boolean = false,
    infiniteTransition: InfiniteTransition? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // Falls back to the default accent when the bundle has no color of its own
    val effectiveColor = title?.let { ColorPalette.parseHexColor(it) } ?: ColorPalette.indigo
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The tab appears when showLabel is set, or when the label is non-null and not empty;
        // orFalse turns a null label into false. Example: showLabel true with a null label gives a
        // tab with only the icon; showLabel false with a null label gives no tab.
        if (showLabel || label?.isEmpty()?.not().orFalse()) {
            bundleIconButton(effectiveColor, label)
        }
        // showLabel is also passed on, because bundleCardBox uses it to decide on the animated
        // border whether or not a tab was drawn.
        bundleCardBox(
            color = effectiveColor,
            isEnabled = isEnabled,
            showLabel = showLabel,
            isHighlighted = isHighlighted,
            infiniteTransition = infiniteTransition,
            content = content
        )
    }
}

/**
 * Stacks the bordered white content column and the colored start strip in one Box. The strip's
 * height comes from the column's measured height.
 */
@Composable
fun bundleCardBox(
    color: Color,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = false,
    showLabel: Boolean = false,
    isHighlighted: Boolean = false,
    infiniteTransition: InfiniteTransition? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // Measured height in pixels. It starts at 0, so on first composition the strip has no height;
    // the layout callback below updates it, and the change triggers a recomposition at full
    // height.
    var contentHeight by remember { mutableIntStateOf(0) }
    val density = LocalDensity.current
    Box(modifier = modifier.wrapContentHeight()) {
        // Branch order sets priority: a selected card always gets the solid frame. The animated
        // border needs showLabel, no highlight and a transition. Example: an unselected offer card
        // without remaining time animates, but the same card with remaining time gets no border.
        val borderModifier = when {
            isEnabled -> Modifier
                .drawWithContent {
                    drawRect(color = color, size = Size(size.width, size.height))
                    drawContent()
                }
                .padding(Dimens.smallSpacing)
            // The gradient is three whites and then the accent color, so the accent covers only
            // one part of the moving border.
            showLabel && !isHighlighted && infiniteTransition != null -> Modifier.linearAnimatedBorder(
                listOf(ColorPalette.white, ColorPalette.white, ColorPalette.white, color),
                ColorPalette.white,
                RoundedCornerShape(Dimens.cornerRadius),
                Dimens.smallSpacing,
                transition = infiniteTransition
            )
            else -> Modifier
        }
        // The height is measured right after the clip, before the border padding and content
        // padding, so it is the column's full outer height including the frame. Clip comes first
        // so that the frame and background are both rounded.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(Dimens.cornerRadius))
                .onGloballyPositioned { layoutCoordinates -> contentHeight = layoutCoordinates.size.height }
                .then(borderModifier)
                .fillMaxWidth()
                .background(ColorPalette.white, RoundedCornerShape(Dimens.cornerRadius))
                .padding(Dimens.contentPadding),
            verticalArrangement = Arrangement.spacedBy(Dimens.labelPaddingVertical)
        ) {
            // Runs in this column, so each child the caller emits is spaced by
            // labelPaddingVertical.
            content()
        }
        // Colored stripe along the start edge, as tall as the measured content
        bundleDivider(
            modifier = Modifier.clip(
                RoundedCornerShape(topStart = Dimens.cornerRadius, bottomStart = Dimens.cornerRadius)
            ),
            color = color,
            thickness = with(density) { contentHeight.toDp() }
        )
    }
}

/**
 * Draws the tab above a card: a row with rounded top corners filled with the accent color and an
 * icon that is always present. A text follows only for a non-null label, so a non-null empty label
 * still produces an empty Text.
 */
@Composable
fun bundleIconButton(
    color: Color,
    label: TranslatableString?,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(topStart = Dimens.itemSpacing, topEnd = Dimens.itemSpacing))
            .background(color)
            .padding(horizontal = Dimens.labelPaddingHorizontal, vertical = Dimens.labelPaddingVertical),
        horizontalArrangement = Arrangement.spacedBy(Dimens.smallSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        PgsIcon(iconId = R.drawable.buton_icons, modifier = Modifier.size(Dimens.contentPadding))
        if (label != null) {
            Text(text = label.localize(), style = AppTypography.iconLabelStyle)
        }
    }
}

/**
 * Draws the current bundle without selection, label or transition, so the container uses its
 * defaults: no tab and no border decoration, only the accent strip.
 */
@Composable
private fun bundleItemCard(
    bundle: UpgradableBundleModel,
    modifier: Modifier = Modifier,
    onAdditionalTextClick: (AdditionalSsrUIModel) -> Unit
) {
    bundleCardContainer(
        title = bundle.bundleColor,
        modifier = modifier
    ) {
        // When hasTKSsr is set, the localized name is put into the withInfo format string, and the
        // additional SSR block is shown further down; otherwise only the plain name and the SSR
        // list appear.
        val infoText = if (bundle.hasTKSsr) {
            formatWithPreviewFallback(
                R.string.privoNexList_currentBundle_withInfo,
                bundle.bundleName.localize()
            )
        } else {
            bundle.bundleName.localize()
        }
        Text(
            text = infoText,
            style = AppTypography.bundleTitleStyle
        )

        renderSsrInfoList(bundle.bundleSsrInfoModel)

        if (bundle.hasTKSsr) {
            additionalSsrInfo(bundle.additionalSsrModel, onAdditionalTextClick)
        }
    }
}
