/*
 * Builds the display model for one fare bundle from a PgsBundle and moves it through a Parcel. The
 * secondary constructor copies the bundle's colors, name label and shownFare, and builds
 * additionalInfo with map(bundle). writeToParcel and the creator use one fixed field order:
 * bundle, color, packageNameColor, name, fare, reissue, then the count and each
 * AvailabilityBundleSsrInfo.
 */
package app.booking.availability

import android.os.Parcel
import android.os.Parcelable
import app.model3.FareAmount
import app.model3.PgsBundle
import app.reservation.SsrFlowManager

/**
 * The reissue default is read from SsrFlowManager.currentFlow when the object is built. After
 * parceling, the stored value is used instead.
 */
data class AvailabilityBundleUIModel(
    internal val bundle: PgsBundle,
    val color: String,
    val packageNameColor: String?,
    val name: String,
    val fare: FareAmount,
    val reissue: Boolean = SsrFlowManager.currentFlow.flowType == 10,
    val additionalInfo: List<AvailabilityBundleSsrInfo>
) : Parcelable {

    /**
     * reissue is left to its default here, so it reflects the flow that is active at construction.
     */
    constructor(bundle: PgsBundle) : this(
        bundle,
        bundle.color,
        bundle.packageNameColor,
        bundle.bundleName.label,
        bundle.shownFare,
        additionalInfo = map(bundle)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(bundle, flags)
        dest.writeString(color)
        dest.writeString(packageNameColor)
        dest.writeString(name)
        dest.writeParcelable(fare, flags)
        // The Boolean travels as 1 or 0 and is read back with != 0.
        dest.writeInt(if (reissue) 1 else 0)
        dest.writeInt(additionalInfo.size)
        additionalInfo.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    class AvailabilityBundleUIModelCreator : Parcelable.Creator<AvailabilityBundleUIModel> {
        override fun createFromParcel(parcel: Parcel): AvailabilityBundleUIModel {
            // Both parcelables are read with this class's class loader. Each !! throws if null was
            // written.
            return AvailabilityBundleUIModel(
                parcel.readParcelable(AvailabilityBundleUIModel::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readParcelable(AvailabilityBundleUIModel::class.java.classLoader)!!,
                parcel.readInt() != 0,
                buildList {
                    val additionalInfoList = parcel.readInt()
                    repeat(additionalInfoList) {
                        add(AvailabilityBundleSsrInfo.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<AvailabilityBundleUIModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR = AvailabilityBundleUIModelCreator()
    }
}
