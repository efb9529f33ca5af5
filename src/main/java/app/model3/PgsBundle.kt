/*
 * Holds one fare bundle offer and passes it between Android components as a Parcelable. The
 * secondary constructor builds it from the API `Bundle` DTO, filling defaults for some missing
 * fields and wrapping names, labels and fares in `TranslatableString` and `FareAmount`.
 * `writeToParcel` and `CREATOR.createFromParcel` are a hand-written round trip that must read
 * fields in exactly the order they were written. Small helpers turn the name key or the bundle
 * type into type codes.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.Bundle

/**
 * Nullable fields stay null when the source has no value. Only `bundleFareId`, `color` and
 * `bundleSSRList` receive non-null defaults in the DTO constructor.
 */
data class PgsBundle(
    val bundleName: TranslatableString,
    val bundleId: String,
    val shownFare: FareAmount,
    val bundleFare: FareAmount,
    val bundleFareId: String,
    val color: String,
    val packageNameColor: String?,
    val privoNexFakeFare: FareAmount?,
    val bundleType: String?,
    val bundleSSRList: List<PGSBundleSSR>,
    val popularLabel: TranslatableString?,
    val bundlePoint: TranslatableString?,
    val ruleId: String?,
    val bundleFareKey: String?,
    val noBaggageWarning: TranslatableString?,
    val bundleImage: TranslatableString?,
    val packageId: String?,
) : Parcelable {

    /**
     * Maps one API DTO into this model. Nested DTO values are converted through the `FareAmount`,
     * `TranslatableString` and `PGSBundleSSR` constructors.
     */
    constructor(bundle: Bundle) : this(
        bundleName = TranslatableString(bundle.bundleName),
        bundleId = bundle.bundleId,
        shownFare = FareAmount(bundle.shownFare),
        bundleFare = FareAmount(bundle.bundleFare),
        bundleFareId = bundle.bundleFareId ?: "",
        color = bundle.color ?: "#FFC0CB",
        packageNameColor = bundle.packageNameColor,
        privoNexFakeFare = bundle.privoNexFakeFare?.let { FareAmount(it) },
        bundleType = bundle.bundleType,
        bundleSSRList = bundle.bundleSSRList?.map { PGSBundleSSR(it) } ?: listOf(),
        popularLabel = TranslatableString(bundle.popularLabel).takeIf { bundle.popularLabel != null },
        bundlePoint = TranslatableString(bundle.bundlePoint).takeIf { bundle.bundlePoint != null },
        ruleId = bundle.ruleId,
        bundleFareKey = bundle.bundleFareKey,
        noBaggageWarning = TranslatableString(bundle.noBaggageWarning).takeIf { bundle.noBaggageWarning != null },
        bundleImage = TranslatableString(bundle.bundleImage).takeIf { bundle.bundleImage != null },
        packageId = bundle.packageId ?: ""
    )

    /**
     * Only this helper applies the fallback. `mapBundleType` reads the raw `bundleType`, so a null
     * type gives null there rather than "ECO".
     */
    fun getBundleTypeOrDefault() = bundleType ?: "SUPER_ECO"

    // Maps the translation key of the bundle name to its bundle type
    fun toDisplayLabel(): String? = when (bundleName.key) {
        "flightdetails.bundleLabel.SUPER_ECO" -> "SUPER_ECO"
        "flightdetails.bundleLabel.ECO" -> "ECO"
        "flightdetails.bundleLabel.EXTRA" -> "BUSINESS_FLEX"
        "flightdetails.bundleLabel.ADVANTAGE" -> "ADVANTAGE"
        else -> null
    }

    // region Bundle Mapping
    // Returns the next higher bundle type, or null if there is none
    fun mapBundleType(): String? = when (bundleType) {
        "SUPER_ECO" -> "ECO"
        "ECO" -> "ADVANTAGE"
        "ADVANTAGE" -> "BUSINESS_FLEX"
        else -> null
    }
    // endregion

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here is the read order in `createFromParcel`. Adding, removing or
        // reordering a field in one place without the other shifts every later read.
        bundleName.writeToParcel(parcel, flags)
        parcel.writeString(bundleId)
        shownFare.writeToParcel(parcel, flags)
        bundleFare.writeToParcel(parcel, flags)
        parcel.writeString(bundleFareId)
        parcel.writeString(color)
        parcel.writeString(packageNameColor)
        // A 0/1 marker comes before each nullable nested object. The reader then knows whether to
        // call the nested creator.
        if (privoNexFakeFare == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            privoNexFakeFare.writeToParcel(parcel, flags)
        }
        parcel.writeString(bundleType)
        // The size is written first so the reader can rebuild the list with exactly that many
        // `createFromParcel` calls.
        parcel.writeInt(bundleSSRList.size)
        bundleSSRList.forEach { it.writeToParcel(parcel, flags) }
        if (popularLabel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            popularLabel.writeToParcel(parcel, flags)
        }
        if (bundlePoint == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bundlePoint.writeToParcel(parcel, flags)
        }
        parcel.writeString(ruleId)
        parcel.writeString(bundleFareKey)
        if (noBaggageWarning == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            noBaggageWarning.writeToParcel(parcel, flags)
        }
        if (bundleImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bundleImage.writeToParcel(parcel, flags)
        }
        parcel.writeString(packageId)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PgsBundle> = object : Parcelable.Creator<PgsBundle> {
            override fun createFromParcel(parcel: Parcel): PgsBundle {
                val bundleName = TranslatableString.CREATOR.createFromParcel(parcel)
                // The `!!` holds because `bundleId`, `bundleFareId` and `color` are non-null
                // properties, so `writeToParcel` always wrote real strings for them.
                val bundleId = parcel.readString()!!
                val shownFare = FareAmount.CREATOR.createFromParcel(parcel)
                val bundleFare = FareAmount.CREATOR.createFromParcel(parcel)
                val bundleFareId = parcel.readString()!!
                val color = parcel.readString()!!
                val packageNameColor = parcel.readString()
                val privoNexFakeFare: FareAmount?
                val hasPrivoNexFakeFare = parcel.readInt()
                // Any non-zero marker counts as present. `writeToParcel` only ever writes 0 or 1.
                privoNexFakeFare = when (hasPrivoNexFakeFare) {
                    0 -> null
                    else -> FareAmount.CREATOR.createFromParcel(parcel)
                }
                val bundleType = parcel.readString()
                val bundleSSRListLength = parcel.readInt()
                // Each element consumes its own share of the parcel in sequence. For example, a
                // written size of 2 reads two consecutive `PGSBundleSSR` records.
                val bundleSSRList = List(bundleSSRListLength) {
                    PGSBundleSSR.CREATOR.createFromParcel(parcel)
                }
                val popularLabel: TranslatableString?
                val hasPopularLabel = parcel.readInt()
                popularLabel = when (hasPopularLabel) {
                    0 -> null
                    else -> TranslatableString.CREATOR.createFromParcel(parcel)
                }
                val bundlePoint: TranslatableString?
                val hasBundlePoint = parcel.readInt()
                bundlePoint = when (hasBundlePoint) {
                    0 -> null
                    else -> TranslatableString.CREATOR.createFromParcel(parcel)
                }
                val ruleId = parcel.readString()
                val bundleFareKey = parcel.readString()
                val noBaggageWarning: TranslatableString?
                val hasNoBaggageWarning = parcel.readInt()
                noBaggageWarning = when (hasNoBaggageWarning) {
                    0 -> null
                    else -> TranslatableString.CREATOR.createFromParcel(parcel)
                }
                val bundleImage: TranslatableString?
                val hasBundleImage = parcel.readInt()
                bundleImage = when (hasBundleImage) {
                    0 -> null
                    else -> TranslatableString.CREATOR.createFromParcel(parcel)
                }
                // Read without `!!`, since `packageId` is nullable and may have been written as
                // null.
                val packageId = parcel.readString()

                return PgsBundle(
                    bundleName,
                    bundleId,
                    shownFare,
                    bundleFare,
                    bundleFareId,
                    color,
                    packageNameColor,
                    privoNexFakeFare,
                    bundleType,
                    bundleSSRList,
                    popularLabel,
                    bundlePoint,
                    ruleId,
                    bundleFareKey,
                    noBaggageWarning,
                    bundleImage,
                    packageId
                )
            }

            // Required by `Parcelable.Creator` for building typed arrays. Every slot starts as
            // null.
            override fun newArray(size: Int): Array<PgsBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
