package app.bundle.list

import android.os.Parcelable
import app.bundle.model.BundleSelectionUpgradableBundleModel as UpgradableBundleModel
import java.time.ZonedDateTime
import kotlinx.parcelize.Parcelize

/**
 * The bundle upgrade list of a flight: its route row, the bundle it has, the bundles it may move
 * to (until expiryDate, when there is one) and the one chosen.
 */
@Parcelize
data class FlightBundleListUIModel(
    val departurePortCode: String? = null,
    val departureCity: String? = null,
    val arrivalPortCode: String? = null,
    val arrivalCity: String? = null,
    val flightDate: String? = null,
    val currentBundle: UpgradableBundleModel? = null,
    val bundles: List<UpgradableBundleModel> = emptyList(),
    val selectedBundle: UpgradableBundleModel? = null,
    val expiryDate: ZonedDateTime? = null,
) : Parcelable
