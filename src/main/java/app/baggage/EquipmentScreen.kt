/*
 * Renders a clickable card that summarises a passenger's equipment selection. While loading it
 * shows the title and background-filled placeholder blocks; otherwise it shows a title, a message
 * and a section chosen by the EquipmentState variant. In the selected state, items are grouped by
 * code. Each group shows its first item's name with the group's summed in-package quota and a
 * summary line. A total line prices only the amount each item exceeds its quota by. One
 * onClickBrireLiaCard callback is wired both to the whole card and to the add/edit row.
 */
package app.baggage

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

import animation.formatOrFreeLabel
import animation.formatWithPreviewFallback

import app.model3.add
import app.model3.multiply

import app.expandable.options.PgsIcon

import app.ui.cards.PgsCard
import app.ui.cards.PgsCardOptions

import app.baggage.ui.EquipmentState

import app.theme.ColorPalette
import app.theme.Dimens
import app.theme.AppTypography

import brirelia.PGSBrireLia as BrireLia
import brirelia.buildSummary
import brirelia.groupByCode

import com.renbefen.pegasus.R

/**
 * isLoading takes precedence over model: when it is true, model is not read at all and only the
 * placeholder layout is drawn inside the bordered card.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun equipmentScreen(
    model: EquipmentState,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    onClickBrireLiaCard: () -> Unit,
) {
    PgsCard(
        modifier = modifier
            .testTag("brireLiaCard")
            .semantics { testTagsAsResourceId = true },
        options = PgsCardOptions(
            borderWidth = Dimens.space1
        ),
        onClick = onClickBrireLiaCard
    ) {
        if (isLoading) {
            loadingPlaceholder()
        } else {
            equipmentContent(
                model = model,
                onClickBrireLiaCard = onClickBrireLiaCard
            )
        }
    }
}

/**
 * Mirrors the padding and arrangement of equipmentContent, so the card keeps roughly the same
 * shape when loading ends. The title is real text; only the details and the chevron are replaced
 * by blocks.
 */
@Composable
private fun loadingPlaceholder() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.space16),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            horizontalAlignment = Alignment.Start
        ) {
            // titleLarge
            Text(
                text = formatWithPreviewFallback(R.string.ssr_equipment_title),
                style = AppTypography.titleLarge
            )

            Spacer(
                modifier = Modifier.height(Dimens.space4)
            )

            // Skeleton for details
            separator(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.space48)
                    .padding(Dimens.placeholderPadding)
            )

            Spacer(
                modifier = Modifier.height(Dimens.space12)
            )

            separator(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.space48)
                    .padding(Dimens.placeholderPadding)
            )
        }

        // Skeleton for the trailing chevron
        separator(
            modifier = Modifier
                .size(Dimens.space16)
        )
    }
}

/**
 * The Box has no content, so its size comes entirely from the caller's modifier. With the default
 * Modifier it measures to zero and nothing is visible.
 */
@Composable
private fun separator(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .background(
                color = ColorPalette.spacialEquipmentColor
            )
    )
}

@Composable
private fun equipmentContent(
    model: EquipmentState,
    onClickBrireLiaCard: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.space16),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1f, fill = false),
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(
                modifier = Modifier.height(Dimens.space8)
            )
            Text(
                text = formatWithPreviewFallback(R.string.ssr_equipment_title),
                style = AppTypography.titleLarge
            )
            Spacer(
                modifier = Modifier.height(Dimens.space4)
            )
            Text(
                text = formatWithPreviewFallback(R.string.ssr_equipment_message),
                style = AppTypography.body
            )
            when (model) {
                is EquipmentState.AvailableEmptyState -> {
                    Spacer(
                        modifier = Modifier.height(Dimens.space12)
                    )

                    // Both available states show the add/edit row and reuse the card's callback,
                    // so tapping the row or the card has the same effect. Only the spacing around
                    // it differs: 12/8 here versus 16/16 in the selected state.
                    iconWithLabel(
                        icon = model.addEditIcon,
                        label = model.addEditLabel
                    ) {
                        onClickBrireLiaCard.invoke()
                    }

                    Spacer(
                        modifier = Modifier.height(Dimens.space8)
                    )
                }

                is EquipmentState.AvailableSelectedState -> {
                    Spacer(
                        modifier = Modifier.height(Dimens.space16)
                    )

                    iconWithLabel(
                        icon = model.addEditIcon,
                        label = model.addEditLabel
                    ) {
                        onClickBrireLiaCard.invoke()
                    }

                    Spacer(
                        modifier = Modifier.height(Dimens.space16)
                    )

                    // Each code group is rendered in the order of groupByCode's values. The first
                    // group gets no top padding and later ones get space8; for three groups the
                    // top paddings are 0, 8 and 8.
                    model.selectedEquipmentList
                        .groupByCode()
                        .values
                        .forEachIndexed { index, groupedEquipmentList ->
                            equipmentGroup(
                                modifier = Modifier
                                    .padding(
                                        top = if (index == 0) Dimens.space0 else Dimens.space8
                                    ),
                                equipments = groupedEquipmentList
                            )
                        }

                    Spacer(
                        modifier = Modifier.height(Dimens.space4)
                    )

                    // The total is computed from the full selected list, not per group, so it
                    // covers every item regardless of grouping.
                    Text(
                        text = buildTotalAmountLabel(model.selectedEquipmentList),
                        style = AppTypography.detail
                    )
                }

                is EquipmentState.NotAvailableState -> {
                    Spacer(
                        modifier = Modifier.height(Dimens.space8)
                    )

                    // This state shows only the provided message and offers no add/edit row,
                    // though the card itself stays clickable.
                    Text(
                        text = model.notAvailableMessage,
                        style = AppTypography.normal
                    )
                }
            }
        }
        PgsIcon(
            iconId = R.drawable.v2_ic_filled_tiny_chevron_right
        )
    }
}

/**
 * The result is the total label, one space, then either the free label or a formatted price sum.
 * Example: A has price 10, submitted 3 and quota 1, giving 10 × 2 = 20. B has submitted 1 and
 * quota 2, so it is dropped. The output is the label plus formatOrFreeLabel applied to 20. An item
 * whose submitted amount equals its quota is excluded, because the filter is strictly
 * greater-than.
 */
@Composable
fun buildTotalAmountLabel(
    equipmentList: List<BrireLia>,
): String {
    // Equipment submitted beyond the passenger's in-package quota.
    val filteredEquipmentList = remember(equipmentList) {
        equipmentList
            .filter { it.submittedAmount > it.inPackageAmount }
    }

    if (filteredEquipmentList.isEmpty()) {
        return formatWithPreviewFallback(R.string.ssr_equipment_totalAmount_label) + " " +
            formatWithPreviewFallback(R.string.ssr_equipment_totalAmount_free_label)
    }

    // The extra amounts are priced over the items beyond their quota and summed from the last item.
    val amountLabel = remember(equipmentList) {
        // reduceRight throws on an empty list. This branch runs only when the filtered list is
        // non-empty, so filteredEquipmentList holds at least one item here.
        filteredEquipmentList
            .map {
                // The filter guarantees this difference is at least 1; for submitted 3 and quota 1
                // it is 2.
                val extraAmount = it.submittedAmount - it.inPackageAmount

                it.price.multiply(extraAmount)
            }
            .reduceRight { amount, acc ->
                amount.add(acc)
            }
            .formatOrFreeLabel()
    }

    // The same label prefix and single space are used as in the free branch, so only the suffix
    // differs between the two outcomes.
    return formatWithPreviewFallback(R.string.ssr_equipment_totalAmount_label) + " " + amountLabel
}

/**
 * Draws one code group as two lines: the name with an optional quota suffix, and the list's
 * summary. The equipments list must not be empty, because first() throws NoSuchElementException on
 * an empty list.
 */
@Composable
fun equipmentGroup(
    modifier: Modifier = Modifier,
    equipments: List<BrireLia>,
) {
    // Total amount of inPackage quotas
    val inPackageAmount: Int = remember(equipments) {
        // Quotas from every item in the group are added together. For example, quotas 1 and 2 give
        // a suffix built with 3, while quotas 0 and 0 give no suffix and the bare name.
        equipments.sumOf { it.inPackageAmount }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.space4),
        horizontalAlignment = Alignment.Start
    ) {
        // Pick the first BrireLia to describe the piece.
        val equipment = equipments.first()

        // Read text from resources
        val inPackageSuffix = if (inPackageAmount > 0) {
            " " + formatWithPreviewFallback(R.string.ssr_equipment_inPackage_label,
                inPackageAmount
            )
        } else {
            ""
        }

        Text(
            text = "${equipment.getName()}$inPackageSuffix",
            style = AppTypography.normal
        )

        Text(
            text = equipments.buildSummary(),
            style = AppTypography.caption
        )
    }
}

/**
 * Either argument may be null. A null icon leaves out the icon, and a null label renders an empty
 * text, but the row stays clickable either way.
 */
@Composable
private fun iconWithLabel(
    @DrawableRes icon: Int?,
    @StringRes label: Int?,
    onClick: () -> Unit
) {
    Row(
        // Clickable without an indication
        modifier = Modifier
            .composed {
                // Wrapping clickable in composed lets the remembered interaction source live in
                // composition for each use of the modifier. Passing indication = null suppresses
                // the press ripple.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onClick() }
                )
            },
        horizontalArrangement = Arrangement.spacedBy(Dimens.space8),
        verticalAlignment = Alignment.CenterVertically
    ) {
        icon?.let {
            PgsIcon(
                iconId = it
            )
        }

        val labelText = label?.let { formatWithPreviewFallback(it) }

        Text(
            text = labelText.orEmpty(),
            style = AppTypography.textButton
        )
    }
}
