/*
 * Builds a vertically scrolling approval screen from one PrivoNexLayoutParams. ApprovalList sets
 * up a full-width LazyColumn with horizontal padding and even spacing, then hands its scope to
 * approvalListContent, which adds the rows in a fixed order: recommendation message, optional
 * route, current package card, description text, offered package card, then the shared text and
 * icon. Optional rows depend on a flag or on nullable package contents, so missing data drops that
 * row instead of failing. Because approvalListContent takes any LazyListScope, its rows can also
 * be added to another lazy list.
 */
package app.approval

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.quadelia.PrivoNexLayoutParams
import app.quadelia.PackageTileParams
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import app.util4.isNotNullOrEmpty
import pgs.ui.PgsTextRenderer
import pgs.ui.PgsTextUiModel
import pgs.ui.SpannableItem

@Composable
fun ApprovalList(
    params: PrivoNexLayoutParams,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.space16),
        verticalArrangement = Arrangement.spacedBy(Dimens.space16)
    ) {
        // Passes the LazyColumn's own receiver, so every item below joins this one list and picks
        // up its 16-step spacing.
        approvalListContent(
            params = params,
            lazyListScope = this
        )
    }
}

/**
 * Runs its body with the given scope as receiver, so each item call adds a row to that list in the
 * order written.
 */
fun approvalListContent(
    params: PrivoNexLayoutParams,
    lazyListScope: LazyListScope
) = with(lazyListScope) {
    // spacedBy only puts gaps between rows, so the first row needs its own top padding to keep it
    // off the list's edge.
    item {
        RecommendationMessage(
            modifier = Modifier.padding(top = Dimens.space16),
            isNoBaggageBundleInfoExists = params.isNoBaggageBundleInfoExists,
            recommendationMessage = params.recommendationMessage
        )
    }
    // The route row is gated only by the flag; the port names are shown exactly as given, even
    // when empty.
    if (params.shouldDisplayPortNames) {
        item {
            FlightRoute(
                departurePortName = params.departurePortName,
                arrivalPortName = params.arrivalPortName
            )
        }
    }
    // If the current package contents are null, no card is added and the rows below move up.
    params.privoNexItems.currentPackageContents?.let { currentPackageContents ->
        item {
            // A null or empty colorCode falls back to navy; any other code goes through
            // parseHexColor. orEmpty only satisfies the nullable type after the check.
            val packageColor = if (currentPackageContents.colorCode.isNotNullOrEmpty()) {
                ColorPalette.parseHexColor(currentPackageContents.colorCode.orEmpty())
            } else {
                ColorPalette.navy
            }
            // The current package is always drawn as the selected tile with empty item lists, so
            // it shows only its name and color.
            BundleCard(
                params = PackageTileParams(
                    packageName = currentPackageContents.name,
                    isSelectedPackage = true,
                    packageColor = packageColor,
                    currentPackageContents = emptyList(),
                    offers = emptyList(),
                )
            )
        }
    }
    // Each entry of formatValues becomes a span in spanTextStyle, laid over the full text in
    // linkTextStyle.
    item {
        PgsTextRenderer.ShowPgsText(
            pgsTextUiModel = PgsTextUiModel(
                fullText = params.bundleDescriptionParams.fullText,
                textStyle = AppTypography.linkTextStyle,
                spannableItemList = params.bundleDescriptionParams.formatValues.map {
                    SpannableItem(
                        spanText = it,
                        spanStyle = AppTypography.spanTextStyle.toSpanStyle()
                    )
                },
            )
        )
    }
    // The offered package gets the same color fallback but is not selected, and it carries both
    // its current items and its offered items.
    params.privoNexItems.offersPackageContents?.let { offersPackageContents ->
        item {
            val packageColor = if (offersPackageContents.colorCode.isNotNullOrEmpty()) {
                ColorPalette.parseHexColor(offersPackageContents.colorCode.orEmpty())
            } else {
                ColorPalette.navy
            }
            BundleCard(
                params = PackageTileParams(
                    packageName = offersPackageContents.name,
                    isSelectedPackage = false,
                    packageColor = packageColor,
                    currentPackageContents = offersPackageContents.currentPackageItems,
                    offers = offersPackageContents.offeredListItems,
                ),
            )
        }
    }

    // The trailing text and icon come from the shared PrivoNexItems, always after
    // the package cards.
    item(content = PrivoNexItems.privoNexTextComposable)

    item(content = PrivoNexItems.privoNexIconComposable)
}
