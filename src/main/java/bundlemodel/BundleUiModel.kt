package bundlemodel

import app.model3.FareAmount
import app.model3.TranslatableString

/**
 * One bundle as a flight's bundle card shows it: its name and colour, the fare offered for it and
 * the master type the analytics report.
 */
data class BundleUiModel(
    val bundleId: String? = null,
    val bundleName: TranslatableString? = null,
    val bundleColor: String? = null,
    val offeredFare: FareAmount? = null,
    val totalOfferedFare: FareAmount? = null,
    val bundleDisplayMasterType: String? = null
)
