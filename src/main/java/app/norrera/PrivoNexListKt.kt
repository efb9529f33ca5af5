/*
 * Builds a flight bundle card in Jetpack Compose. It has a title, a centered subtitle strip and a
 * surface-colored panel holding the route, the current bundle, an optional campaign banner and a
 * section that depends on bundle status. bundleCard is the entry point. It passes one
 * FlightBundleUiModel to each helper and forwards the click callback to bundleContentForState,
 * which picks a layout from the model's BundleStatus. Nothing here holds state, so every piece is
 * recomputed from the model on recomposition. The colors of the bundle-name chips come from hex
 * strings in the model and fall back to ColorPalette.ink when the string is null.
 */
package app.norrera

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.renbefen.pegasus.R

import app.model3.TranslatableString as ResolvableText

import app.bundle.model.BundleStatus
import bundlemodel.BundleUiModel
import app.bundle.model.FlightBundleItem as FlightBundleUiModel

import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import app.buttons.AppButtons
import app.theme.ColorPalette
import app.theme.Dimens
import app.theme.AppTypography
import app.bullets.RenderBulletItem
import pgs.ui.PgsTextUiModel
import animation.formatWithPreviewFallback
import animation.resolveErrorOrEmpty
import app.util4.isNotNullOrEmpty

@Composable
internal fun bundleCard(
    title: String,
    uiModel: FlightBundleUiModel,
    modifier: Modifier = Modifier,
    onClickOpenBundleDetails: (FlightBundleUiModel) -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        // The title sits above and outside the surface background, so only the subtitle strip and
        // the panel below share the surface color.
        Text(
            text = title,
            modifier = Modifier.padding(bottom = Dimens.spacingMedium),
            style = AppTypography.title,
        )
        // A null subtitle becomes an empty string, so the strip is still drawn with its background
        // and padding rather than being removed.
        Text(
            text = uiModel.subtitle.orEmpty(),
            modifier = Modifier
                .background(ColorPalette.surface)
                .fillMaxWidth()
                .padding(Dimens.spacingSmall),
            textAlign = TextAlign.Center,
            style = AppTypography.caption,
        )
        // The white divider separates the subtitle strip from the panel, which both use the same
        // surface color.
        HorizontalDivider(color = Color.White)
        Column(
            modifier = Modifier
                .background(ColorPalette.surface)
                .padding(Dimens.spacingMedium),
            verticalArrangement = Arrangement.spacedBy(Dimens.spacingMedium),
        ) {
            flightRouteInfo(uiModel = uiModel)
            currentBundleHeader(uiModel = uiModel)
            // Both conditions must hold: a true campaign flag with a selected or unavailable
            // status shows no banner.
            if (uiModel.bundleStatus == BundleStatus.AVAILABLE && uiModel.shouldShowPrivoNexCampaign) {
                campaignBanner()
            }
            bundleContentForState(
                uiModel = uiModel,
                onClickOpenBundleDetails = onClickOpenBundleDetails
            )
        }
    }
}

@Composable
internal fun flightRouteInfo(uiModel: FlightBundleUiModel) {
    Column {
        // SpaceBetween pins the origin city to the left edge and the destination to the right,
        // with the airplane icon between them.
        Row(
            modifier = Modifier
                .padding(vertical = Dimens.spacingSmall)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // A missing originFlightInfo or cityName renders an empty Text instead of dropping the
            // slot, so the icon and destination keep their places.
            Text(
                text = uiModel.originFlightInfo?.cityName.orEmpty(),
                style = AppTypography.route,
            )
            // widthIn(min) keeps at least spacingXSmall between each city name and the icon, while
            // SpaceBetween may widen the gap.
            Spacer(modifier = Modifier.widthIn(min = Dimens.spacingXSmall))
            Box {
                Image(
                    painter = painterResource(R.drawable.v2_ic_filled_tiny_airplane),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(vertical = Dimens.spacingXXSmall)
                        .size(Dimens.spacingMedium),
                )
            }
            Spacer(modifier = Modifier.widthIn(min = Dimens.spacingXSmall))
            Text(
                text = uiModel.dstFlightInfo?.cityName.orEmpty(),
                style = AppTypography.route,
            )
        }

        // The bullet line is shown only for non-null, non-empty text: let skips null and
        // isNotNullOrEmpty skips "". The text is inserted into the connected-flight string
        // resource.
        uiModel.connectedFlightText?.let { connectedFlightText ->
            if (connectedFlightText.isNotNullOrEmpty()) {
                RenderBulletItem(
                    model = PgsTextUiModel(
                        fullText = R.string.privoNexList_flight_connected_text.formatWithPreviewFallback(connectedFlightText),
                        textStyle = AppTypography.connected,
                    ),
                    contentDescription = "",
                    modifier = Modifier.padding(start = Dimens.spacingXSmall),
                )
            }
        }
    }
}

@Composable
private fun currentBundleHeader(
    uiModel: FlightBundleUiModel
) {
    // With no bundleColor the chip uses ColorPalette.ink, both for its text and its tinted
    // background.
    val currentColor = uiModel.currentBundle.bundleColor?.let { ColorPalette.fromHex(it) } ?: ColorPalette.ink
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label and the chip each take weight 1f, so they split the row width equally whatever
        // their text length.
        Text(
            text = R.string.privoNexList_currentBundle.formatWithPreviewFallback(),
            modifier = Modifier.weight(1f),
            style = AppTypography.caption,
        )
        Text(
            text = R.string.privoNexList_currentBundle_package.formatWithPreviewFallback(
                resolveErrorOrEmpty(uiModel.currentBundle.bundleName).orEmpty(),
            ),
            modifier = Modifier
                .weight(1f)
                .padding(start = Dimens.spacingMedium)
                .fillMaxWidth()
                .clip(RoundedCornerShape(Dimens.spacingXXSmall))
                .background(currentColor.copy(alpha = 0.08f))
                .padding(Dimens.spacingXSmall),
            color = currentColor,
            textAlign = TextAlign.Center,
            style = AppTypography.body,
        )
    }
}

@Composable
internal fun bundleContentForState(
    uiModel: FlightBundleUiModel,
    onClickOpenBundleDetails: (FlightBundleUiModel) -> Unit,
) {
    // Each BundleStatus value shown here has its own branch, and each branch passes the whole
    // uiModel to the callback.
    when (uiModel.bundleStatus) {
        BundleStatus.AVAILABLE -> {
            // A full-width filled button opens the bundle details for this flight. Its content
            // comes from BundleButtons.upgradeListButtonLambda.
            AppButtons.FilledButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = { onClickOpenBundleDetails(uiModel) },
                content = BundleButtons.upgradeListButtonLambda,
            )
        }

        BundleStatus.BUNDLE_SELECTED -> {
            // If the status is BUNDLE_SELECTED but selectedBundle is null, nothing is drawn:
            // neither the arrow divider nor the section.
            uiModel.selectedBundle?.let { selectedBundle ->
                drawBreadcrumbArrow()
                selectedBundleSection(
                    bundle = selectedBundle,
                    onClickOpenBundleDetails = onClickOpenBundleDetails,
                    uiModel = uiModel,
                )
            }
        }

        BundleStatus.UNAVAILABLE -> {
            // The warning gets the model's message, which may be null; noBundleWarning then shows
            // only the icon and the title.
            noBundleWarning(uiModel.isUnavailableMessage)
        }

    }
}


/**
 * The bundle argument gives the price and the name, while the chip color is read again from
 * uiModel.selectedBundle. From bundleContentForState both refer to the same object.
 */
@Composable
private fun selectedBundleSection(
    bundle: BundleUiModel,
    onClickOpenBundleDetails: (FlightBundleUiModel) -> Unit,
    uiModel: FlightBundleUiModel,
) {
    // Same fallback as the current-bundle chip: a missing hex string gives ColorPalette.ink.
    val selectedBundleColor =
        uiModel.selectedBundle?.bundleColor?.let { ColorPalette.fromHex(it) } ?: ColorPalette.ink
    Column(
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingLarge),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.weight(1f),
            ) {
                Text(
                    text = R.string.privoNexList_selectedBundleOption_label.formatWithPreviewFallback(),
                    style = AppTypography.caption,
                )
                // formatAmount(true) runs only when totalOfferedFare is non-null; otherwise an
                // empty string fills the per-person price resource.
                Text(
                    text = R.string.privoNexList_bundleOption_perPerson_native_price_label
                        .formatWithPreviewFallback(bundle.totalOfferedFare?.formatAmount(true).orEmpty()),
                    style = AppTypography.price,
                )
            }
            Text(
                text = R.string.privoNexList_selectedBundleOption_bundleName_label.formatWithPreviewFallback(
                    resolveErrorOrEmpty(bundle.bundleName).orEmpty()
                ),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = Dimens.spacingMedium)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(Dimens.spacingXXSmall))
                    .background(selectedBundleColor.copy(alpha = 0.08f))
                    .padding(Dimens.spacingXSmall),
                color = selectedBundleColor,
                textAlign = TextAlign.Center,
                style = AppTypography.body
            )
        }
        // This button calls the same callback with the same uiModel as the AVAILABLE button, so
        // the receiver must tell the two cases apart by bundleStatus.
        AppButtons.OutlinedButton(
            onClick = { onClickOpenBundleDetails(uiModel) },
            content = BundleButtons.editSelectedBundleButtonLambda,
        )
    }
}

@Composable
private fun drawBreadcrumbArrow() {
    // Draws two equal-weight halves. The left half is a plain separator line. The right half
    // overlays the breadcrumb icon on a second line.
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .background(ColorPalette.separator)
                .height(Dimens.dividerThickness)
        )
        // Box stacks its children, so the icon is drawn on top of the full-width line that comes
        // before it.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ColorPalette.separator)
                    .height(Dimens.dividerThickness)
            )
            PgsIcon(
                iconId = R.drawable.v2_ic_filled_tiny_arrow_breadcrumb,
                modifier = Modifier
                    .padding(start = Dimens.spacingMedium)
                    .background(ColorPalette.surface)
                    .size(Dimens.iconSizeSmall)
                    .padding(Dimens.cornerRadius)
                    .clip(RoundedCornerShape(Dimens.iconSizeSmall))
                    .background(ColorPalette.arrowBackground)
                    .padding(Dimens.spacingXXSmall)
                    .rotate(degrees = 90f),
                options = PgsIconOptions(
                    drawableTint = ColorPalette.arrowTint,
                )
            )
        }
    }
}

@Composable
private fun noBundleWarning(isUnavailableMessage: ResolvableText?) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingMedium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The tower image has a fixed 80.dp size, not a Dimens value, and an empty content
        // description.
        Image(
            painter = painterResource(R.drawable.v2_ic_detailed_x_large_tower),
            contentDescription = "",
            modifier = Modifier.size(80.dp),
        )
        Text(
            text = R.string.privoNexList_noBundleWarning_title.formatWithPreviewFallback(),
            style = AppTypography.title,
        )
        // The message line is added only when a message exists. A message that resolves to empty
        // text still adds an empty Text and its spacing.
        isUnavailableMessage?.let {
            Text(
                text = it.resolveErrorOrEmpty(),
                textAlign = TextAlign.Center,
                style = AppTypography.warning,
            )
        }
    }
}


@Composable
private fun campaignBanner() {
    // clip comes before drawWithContent, so the accent is clipped to the rounded shape. The stroke
    // is centered on x = 0, so only the right half of campaignSpacing is visible.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(Dimens.cornerRadius))
            .background(ColorPalette.campaignBackground)
            .drawWithContent {
                // Gradient accent line along the left edge
                drawLine(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            ColorPalette.cream,
                            ColorPalette.ivory
                        )
                    ),
                    start = Offset(0f, size.height),
                    end = Offset(0f, 0f),
                    strokeWidth = Dimens.campaignSpacing.toPx(),
                )
                // Content is drawn after the accent line, so the icon and text paint over it
                // wherever they overlap.
                drawContent()
            }
            .padding(horizontal = Dimens.spacingSmall, vertical = Dimens.campaignSpacing),
        horizontalArrangement = Arrangement.spacedBy(Dimens.campaignSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.v2_ic_colored_rocket),
            contentDescription = "",
            modifier = Modifier.size(Dimens.spacingMedium),
        )
        Text(
            text = R.string.privoNexList_flightComponent_campaign_text.formatWithPreviewFallback(),
            style = AppTypography.warning,
        )
    }

}
