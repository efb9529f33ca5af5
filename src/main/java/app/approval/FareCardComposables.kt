/*
 * Defines fixed preview composables for a fare bundle approval screen, each written as a
 * @Composable function and also exposed as a lambda property so callers can pass it straight into
 * slot parameters such as a bar title, a list item or padding-aware content. The app bar places
 * packetTileComposable in its title slot on a red container. lazyColumnComposable takes padding
 * from its caller, adds its own spacing and fills a LazyColumn through addBundleSections with
 * three BundleCard items built from literal PackageTileParams and OfferItem lists. Nothing is
 * shared between the pieces beyond theme values, so they can be called in any order.
 */
package app.approval

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.bundle.PrivoNexSsrHelper
import app.nordeto.OfferItem
import app.quadelia.PackageTileParams
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import com.renbefen.pegasus.R

/**
 * Stateless holder; every property is a lambda fixed at initialisation and every function renders
 * only the literal data written inside it.
 */
object FareCardComposables {
    @Composable
    fun ToolbarTextPreview() {
        // The text is read from PrivoNexSsrHelper.getTooltipText() on every recomposition
        // rather than cached.
        Text(
            text = PrivoNexSsrHelper.getTooltipText(),
            style = AppTypography.titleMedium,
        )
    }

    /**
     * Wraps the preview in a lambda so it can be handed to any parameter typed as a no-argument
     * composable.
     */
    val toolbarTextComposable: @Composable () -> Unit = { ToolbarTextPreview() }

    @Composable
    private fun InfoIconButton(onClick: () -> Unit) {
        // The click handler sits on the Box, so the whole space24 box reacts to taps, not only the
        // space16 icon drawn centred inside it.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(Dimens.space24)
                .clickable { onClick() }
        ) {
            // Two tints are supplied, red for outerTint and white for innerTint; how they map onto
            // the drawable is decided inside PgsIcon.
            PgsIcon(
                iconId = R.drawable.v2_ic_filled_small_info,
                modifier = Modifier.size(Dimens.space16),
                options = PgsIconOptions(
                    outerTint = ColorPalette.red,
                    innerTint = ColorPalette.white
                )
            )
        }
    }

    /**
     * Forwards the caller's onClick unchanged, so the action is chosen wherever this lambda is
     * invoked rather than here.
     */
    val infoIconComposable: @Composable (() -> Unit) -> Unit = { onClick -> InfoIconButton(onClick = onClick) }

    @Composable
    fun PacketTilePreview() {
        Text(text = "Packet Tile Preview")
    }

    val packetTileComposable: @Composable () -> Unit = { PacketTilePreview() }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun AppBarPreview() {
        // The title is packetTileComposable, so the bar shows the fixed "Packet Tile Preview" text
        // and not the tooltip text from ToolbarTextPreview.
        TopAppBar(
            title = packetTileComposable,
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = ColorPalette.red
            )
        )
    }
    val appBarComposable: @Composable () -> Unit = { AppBarPreview() }

    // Composable for Super Eko Card item
    @Composable
    fun LazyItemScope.SuperEkoCardPreview() {
        // Only this card sets showOptions to true, and it passes empty accepted and declined
        // lists.
        BundleCard(
            packageTileParams = PackageTileParams(
                packageTitle = "Süper Eko",
                showOptions = true,
                tintColor = ColorPalette.gray,
                acceptedOffers = emptyList(),
                declinedOffers = emptyList()
            ),
        )
    }

    /**
     * Typed as a LazyItemScope extension lambda so it matches the content parameter of
     * LazyListScope.item.
     */
    val superEkoCardComposable: @Composable LazyItemScope.() -> Unit = {
        SuperEkoCardPreview()
    }

    // Composable for Super Eko Seats Card item
    @Composable
    fun LazyItemScope.SuperEkoSeatsCardPreview() {
        // Uses the same title and tint as SuperEkoCardPreview but sets showOptions to false and
        // passes two accepted and six declined offers; "Yemek Seçimi" appears in both lists with
        // different icons.
        BundleCard(
            packageTileParams = PackageTileParams(
                packageTitle = "Süper Eko",
                showOptions = false,
                tintColor = ColorPalette.gray,
                acceptedOffers = listOf(
                    OfferItem(
                        icon = R.drawable.v2_ic_bundle_upgrade_seat_accepted_icon,
                        text = "Avantaj Koltuk",
                        detailed_icon = true,
                        isBold = true
                    ),
                    OfferItem(
                        icon = R.drawable.v2_ic_bundle_upgrade_meal_accepted_icon,
                        text = "Yemek Seçimi",
                        detailed_icon = true,
                        isBold = false
                    )
                ),
                declinedOffers = listOf(
                    OfferItem(
                        icon = R.drawable.ic_detailed_medium_baggage,
                        text = "Toplam 25 Kg Bagaj",
                        detailed_icon = false,
                        isBold = false
                    ),
                    OfferItem(
                        icon = R.drawable.v2_ic_detailed_medium_baggage_detailed,
                        text = "Kabin Bagajı",
                        detailed_icon = true,
                        isBold = false
                    ),
                    OfferItem(
                        icon = R.drawable.v2_ic_detailed_medium_seat,
                        text = "Standart Koltuk Seçimi",
                        detailed_icon = true,
                        isBold = false
                    ),
                    OfferItem(
                        icon = R.drawable.v2_ic_detailed_medium_ife_detailed,
                        text = "Uçak İçi Eğlence",
                        detailed_icon = true,
                        isBold = false
                    ),
                    OfferItem(
                        icon = R.drawable.v2_ic_detailed_medium_baggage_equipment_default,
                        text = "Default Equipment",
                        detailed_icon = true,
                        isBold = false
                    ),
                    OfferItem(
                        icon = R.drawable.v2_ic_filled_medium_meal,
                        text = "Yemek Seçimi",
                        detailed_icon = true,
                        isBold = false
                    )
                ),
            ),
        )
    }

    val superEkoSeatsCardComposable: @Composable LazyItemScope.() -> Unit = {
        SuperEkoSeatsCardPreview()
    }

    // Composable for Light Package Card item
    @Composable
    fun LazyItemScope.LightPackageCardPreview() {
        // These OfferItem calls omit detailed_icon, so each of the five declined offers takes
        // whatever default OfferItem declares for that parameter.
        BundleCard(
            packageTileParams = PackageTileParams(
                packageTitle = "Light Paket",
                showOptions = false,
                tintColor = ColorPalette.indigo,
                acceptedOffers = emptyList(),
                declinedOffers = listOf(
                    OfferItem(
                        icon = R.drawable.ic_detailed_medium_baggage,
                        text = "Toplam 25 Kg Bagaj",
                        isBold = false
                    ),
                    OfferItem(
                        icon = R.drawable.v2_ic_detailed_medium_baggage_detailed,
                        text = "Kabin Bagajı",
                        isBold = false
                    ),
                    OfferItem(
                        icon = R.drawable.v2_ic_detailed_medium_seat,
                        text = "Standart Koltuk Seçimi",
                        isBold = false
                    ),
                    OfferItem(
                        icon = R.drawable.v2_ic_detailed_medium_ife_detailed,
                        text = "Uçak İçi Eğlence",
                        isBold = false
                    ),
                    OfferItem(
                        icon = R.drawable.v2_ic_filled_medium_meal,
                        text = "Yemek Seçimi",
                        isBold = false
                    )
                )
            )
        )
    }

    val lightPackageCardComposable: @Composable LazyItemScope.() -> Unit = {
        LightPackageCardPreview()
    }

    /**
     * Each item call adds one entry, so the cards appear in call order: Süper Eko, Süper Eko with
     * seats, then Light Paket. No keys are given, so items are identified by position.
     */
    private fun LazyListScope.addBundleSections() {
        item (content = superEkoCardComposable)
        item (content = superEkoSeatsCardComposable)
        item (content = lightPackageCardComposable)
    }

    /**
     * Applies the caller's innerPadding first, then a further space16 inset inside it; spacedBy
     * inserts space16 only between items, not before the first or after the last.
     */
    val lazyColumnComposable: @Composable (PaddingValues) -> Unit = { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .padding(innerPadding)
                .padding(Dimens.space16),
            verticalArrangement = Arrangement.spacedBy(Dimens.space16)
        ) {
            // Builds the three card items; their order follows the calls inside addBundleSections.
            addBundleSections()
        }
    }
}
