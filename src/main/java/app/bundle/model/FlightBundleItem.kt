package app.bundle.model

import app.model3.PortLocation
import app.model3.TranslatableString
import bundlemodel.BundleUiModel

/**
 * One flight of the bundle upgrade list: its route, the bundle it has now, the upgrade picked for
 * it (selectedBundle / upgradedBundle) and whether an upgrade can be offered at all.
 */
data class FlightBundleItem(
    val originFlightInfo: PortLocation? = null,
    val dstFlightInfo: PortLocation? = null,
    val subtitle: String? = null,
    val connectedFlightText: String? = null,
    val currentBundle: BundleUiModel,
    val selectedBundle: BundleUiModel? = null,
    val upgradedBundle: BundleUiModel? = null,
    val bundleStatus: BundleStatus,
    val shouldShowPrivoNexCampaign: Boolean = false,
    val isUnavailableMessage: TranslatableString? = null
)
