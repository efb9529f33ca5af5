/*
 * Draws a package tile as a card: a colored vertical strip beside a column that holds a header
 * row, the current package contents in a nested card, and the offered items as bullet rows.
 * BundleCard is the only public entry point; it reads PackageTileParams and hands each piece to
 * the private composables below. The strip has no height of its own. The column reports its
 * measured pixel height into remembered state, and the strip is then recomposed at that height. A
 * plus sign and a closing spacer appear only when the tile has both current contents and offers.
 */
package app.approval

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import app.nordeto.OfferItem
import app.quadelia.PackageTileParams
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import androidx.compose.ui.res.stringResource
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import app.ui.cards.PgsCard
import com.renbefen.pegasus.R
import tooltip2.TooltipBox

/**
 * This is declared on ColumnScope so that align(CenterHorizontally) can be used. Because the text
 * also fills the full width, the centering you actually see comes from textAlign.
 */
@Composable
private fun ColumnScope.PlusIcon() {
    Text(
        text = "+",
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Dimens.space16)
            .align(Alignment.CenterHorizontally),
        color = ColorPalette.navy,
        fontSize = 24.sp,
        textAlign = TextAlign.Center,
        lineHeight = 24.sp
    )
}

@Composable
private fun OptionRow(
    packageName: String,
    selected: Boolean,
    color: Color,
    modifier: Modifier = Modifier
) {
    // The selected background replaces the passed color entirely. BundleCard passes the package
    // color at low alpha here.
    Row(
        modifier = modifier
            .background(if (selected) ColorPalette.selectedBackground else color)
            .padding(Dimens.space8),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = packageName, style = AppTypography.title)

        // A selected package shows a checkmark with the "selected" label. Any other package shows
        // only the "offered" label.
        if (selected) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(Dimens.space50),
                verticalAlignment = Alignment.CenterVertically
            ) {
                PgsIcon(
                    iconId = R.drawable.v2_ic_filled_tiny_checkmark,
                    options = PgsIconOptions(drawableTint = ColorPalette.navy)
                )

                Text(
                    text = stringResource(R.string.adpPrivoNex_selected_bundle),
                    style = AppTypography.caption
                )
            }
        } else {
            Text(text = stringResource(R.string.adpPrivoNex_offered_bundle), style = AppTypography.caption)
        }
    }
}

/**
 * The function has the same name as the imported OfferItem class. In the parameter type position,
 * the name resolves to that class.
 */
@Composable
private fun OfferItem(offerItem: OfferItem) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon is optional. When it is null, the name starts at the left edge of the row.
            offerItem.icon?.let {
                PgsIcon(
                    iconId = it,
                    modifier = Modifier.size(Dimens.space48)
                )
            }
            Text(text = offerItem.name, style = AppTypography.body)
        }
        // TooltipBox hands its content an onClick callback. The info icon calls that callback when
        // tapped, so the icon is the only trigger for the tooltip.
        if (offerItem.shouldShowInfoButton) {
            TooltipBox(
                tooltipContent = {
                    Text(stringResource(R.string.privoNex_whatIsIncludedInThisPackage), style = AppTypography.body)
                }
            ) { onClick ->
                PgsIcon(
                    iconId = R.drawable.v2_ic_filled_small_info,
                    modifier = Modifier.size(Dimens.space24).clickable { onClick() }
                )
            }
        }
    }
}

@Composable
private fun BulletOfferItem(
    offerItem: OfferItem,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimens.space4),
        verticalAlignment = Alignment.CenterVertically
    ) {
        PgsIcon(
            iconId = R.drawable.v2_ic_filled_tiny_bullet_first,
            modifier = Modifier.size(Dimens.space8)
        )
        // The icon value is passed on as a drawable id. shouldBundleIconHavePadding decides
        // whether NumberBadge insets the image.
        offerItem.icon?.let { icon ->
            NumberBadge(
                number = icon,
                selected = offerItem.shouldBundleIconHavePadding,
            )
        }

        Text(text = offerItem.name, style = AppTypography.body)
    }
}

/**
 * The number is used as a drawable resource id for painterResource, not as text. The box is 48dp
 * square. When selected is true, 16dp of padding on every side leaves the image 48 − 32 = 16dp
 * wide; otherwise the image fills all 48dp.
 */
@Composable
private fun NumberBadge(
    number: Int,
    selected: Boolean,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.size(Dimens.space48),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(number),
            contentDescription = null,
            modifier = if (selected) {
                Modifier
                    .padding(Dimens.space16)
                    .fillMaxSize()
            } else {
                Modifier
                    .fillMaxSize()
            }
        )
    }
}

/**
 * This is the alpha applied to the package color for the header row background, so the result is a
 * faint tint of the strip color.
 */
private const val TINT_OPACITY_PERCENTAGE = 0.06f

@Composable
fun BundleCard(
    params: PackageTileParams,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    // The value is in pixels and starts at 0. The strip is therefore invisible until the column
    // has been laid out once and has written its real height.
    var contentHeight by remember { mutableIntStateOf(0) }
    val hasCurrentPackageContent = params.currentPackageContents.isNotEmpty()
    val hasOffers = params.offers.isNotEmpty()

    PgsCard(
        modifier = modifier,
        content = {
            Row {
                // The colored strip takes the measured height of the content column next to it
                ColoredBox(
                    color = params.packageColor,
                    height = with(density) { contentHeight.toDp() }
                )
                // Each layout pass stores the column height in pixels. ColoredBox converts it to
                // dp with the current density; for example, 300px at density 2 becomes 150dp.
                // Writing a different value causes a recomposition that resizes the strip.
                Column(
                    modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
                        contentHeight = layoutCoordinates.size.height
                    }
                ) {
                    OptionRow(
                        modifier = Modifier.fillMaxWidth(),
                        packageName = params.packageName,
                        selected = params.isSelectedPackage,
                        color = params.packageColor.copy(alpha = TINT_OPACITY_PERCENTAGE)
                    )
                    // The intro title appears only for a package that is not selected and has
                    // something to list below it.
                    if (!params.isSelectedPackage && (hasCurrentPackageContent || hasOffers)) {
                        Text(
                            text = stringResource(R.string.flightDetails_adpPrivoNex_bundleSsrsComponent_title),
                            modifier = Modifier.padding(horizontal = Dimens.space8, vertical = Dimens.space16),
                            style = AppTypography.body
                        )
                    }
                    // Current contents are grouped inside their own inset card, one OfferItem row
                    // per entry.
                    if (hasCurrentPackageContent) {
                        PgsCard(
                            modifier = Modifier.padding(horizontal = Dimens.space8),
                            content = {
                                Column {
                                    params.currentPackageContents.forEach { offer ->
                                        OfferItem(offerItem = offer)
                                    }
                                }
                            }
                        )
                    }

                    // The plus sign separates current contents from the additional offers. With
                    // only one group present, it would have nothing to join.
                    if (hasCurrentPackageContent && hasOffers) {
                        PlusIcon()
                    }

                    // Each offer row carries 16dp of bottom padding. When the list is empty,
                    // nothing is drawn here.
                    params.offers.forEach { offer ->
                        BulletOfferItem(
                            modifier = Modifier.padding(start = Dimens.space8, bottom = Dimens.space16),
                            offerItem = offer
                        )
                    }

                    // This extra bottom space is added only in the two-group layout, after the
                    // last bullet row.
                    if (hasCurrentPackageContent && hasOffers) {
                        Spacer(modifier = Modifier.height(Dimens.space16))
                    }
                }
            }
        }
    )
}

@Composable
private fun ColoredBox(
    color: Color,
    height: Dp
) {
    // The width is fixed at space50, and the height is whatever BundleCard measured, so the strip
    // follows the content column's height.
    Box(
        modifier = Modifier
            .background(color)
            .width(Dimens.space50)
            .height(height)
    )
}
