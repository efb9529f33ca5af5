/*
 * Bundle offer read from JSON; every property is nullable, so absent keys stay null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * connectedFlightBundleOffer nests an offer of this same type, so offers chain until one is null.
 */
data class BundleOffer(
    @SerializedName("segmentId") val segmentId: String?,
    @SerializedName("pnrLegId") val pnrLegId: String?,
    @SerializedName("remainingTime") val remainingTime: Long?,
    @SerializedName("oldBundleFareId") val oldBundleFareId: String?,
    @SerializedName("bundleInfoList") val bundleInfoList: List<BundleInfo>?,
    @SerializedName("connectedFlightBundleOffer") val connectedFlightBundleOffer: BundleOffer?,
    @SerializedName("noBundleWarning") val noBundleWarning: TranslatableString?,
)
