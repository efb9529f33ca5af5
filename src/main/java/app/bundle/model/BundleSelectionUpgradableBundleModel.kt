/*
 * Holds one upgradable bundle offer for a flight segment and its connected segment, with fares,
 * reissue data and SSR details, and passes it between Android components as a Parcel.
 * writeToParcel and the private Parcel constructor form a pair that must list the fields in
 * exactly the same order and encoding, and the CREATOR calls that constructor. Nested SSR info
 * items and the additional SSR model are written inline through their own writeToParcel. They
 * therefore carry no class header and are read back directly through their CREATOR.
 */
package app.bundle.model

import android.os.Parcel
import android.os.Parcelable
import app.model3.FareAmount
import app.model3.ReissueBundle
import app.model3.TranslatableString
import app.ssr.AdditionalSsrUIModel

data class BundleSelectionUpgradableBundleModel(
    val flightSegmentId: String? = null,
    val connectedFlightSegmentId: String? = null,
    val bundleName: TranslatableString? = null,
    val bundleColor: String? = null,
    val bundleId: String? = null,
    val flightReissueModel: ReissueBundle? = null,
    val connectedFlightReissueModel: ReissueBundle? = null,
    val bundleSsrInfoModel: List<BundleSelectionBundleSSRInfoModel>,
    val offeredFare: FareAmount? = null,
    val totalOfferedFare: FareAmount? = null,
    val hasTKSsr: Boolean = false,
    val additionalSsrModel: AdditionalSsrUIModel? = null,
    val shouldGoPayment: Boolean = false,
    val hasSpecialOffer: Boolean = false,
    val bundleLabel: TranslatableString? = null,
    val hasRemainingTime: Boolean = false,
    val bundleFareId: String? = null,
    val pnrLegId: String? = null,
    val bundleDisplayMasterType: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(flightSegmentId)
        writeString(connectedFlightSegmentId)
        writeParcelable(bundleName, flags)
        writeString(bundleColor)
        writeString(bundleId)
        writeParcelable(flightReissueModel, flags)
        writeParcelable(connectedFlightReissueModel, flags)
        // The count prefix tells the reader how many inline SSR info records follow, and an empty
        // list writes 0.
        writeInt(bundleSsrInfoModel.size)
        bundleSsrInfoModel.forEach {
            // This is an inline write, not writeParcelable, so the constructor must read each item
            // with BundleSelectionBundleSSRInfoModel.CREATOR rather than readParcelable.
            it.writeToParcel(parcel, flags)
        }
        writeParcelable(offeredFare, flags)
        writeParcelable(totalOfferedFare, flags)
        // Booleans are stored as ints, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
        writeInt(if (hasTKSsr) 1 else 0)
        // A presence flag comes before the optional model: 1 followed by its fields, or only 0
        // when it is null, so the reader knows whether to call AdditionalSsrUIModel.CREATOR.
        additionalSsrModel?.let {
            writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            writeInt(0)
        }
        writeInt(if (shouldGoPayment) 1 else 0)
        writeInt(if (hasSpecialOffer) 1 else 0)
        writeParcelable(bundleLabel, flags)
        writeInt(if (hasRemainingTime) 1 else 0)
        writeString(bundleFareId)
        writeString(pnrLegId)
        writeString(bundleDisplayMasterType)
    }

    /**
     * Arguments are read by position in the order writeToParcel wrote them. Adding or moving a
     * field needs the same change on both sides, or every later value is read from the wrong
     * bytes.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(BundleSelectionUpgradableBundleModel::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(BundleSelectionUpgradableBundleModel::class.java.classLoader),
        parcel.readParcelable(BundleSelectionUpgradableBundleModel::class.java.classLoader),
        arrayListOf<BundleSelectionBundleSSRInfoModel>().apply {
            for (i in 1..parcel.readInt()) {
                BundleSelectionBundleSSRInfoModel.CREATOR.createFromParcel(parcel)?.let {
                    it
                }?.let {
                    add(it)
                }
            }
        },
        parcel.readParcelable(BundleSelectionUpgradableBundleModel::class.java.classLoader),
        parcel.readParcelable(BundleSelectionUpgradableBundleModel::class.java.classLoader),
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) AdditionalSsrUIModel.CREATOR.createFromParcel(parcel) else null,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readParcelable(BundleSelectionUpgradableBundleModel::class.java.classLoader),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BundleSelectionUpgradableBundleModel> {
            override fun createFromParcel(source: Parcel): BundleSelectionUpgradableBundleModel =
                BundleSelectionUpgradableBundleModel(source)

            override fun newArray(size: Int): Array<BundleSelectionUpgradableBundleModel?> = arrayOfNulls(size)
        }
    }
}
