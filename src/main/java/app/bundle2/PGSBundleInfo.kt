/*
 * Carries one bundle offer as an immutable value that can be passed between Android components as
 * a Parcelable. Instances are built either from the BundleInfo transfer object or from a Parcel
 * produced by writeToParcel. The Parcel constructor and writeToParcel together define one wire
 * format: both walk the fields in declaration order, so adding, removing or reordering a field
 * means changing both in step.
 */
package app.bundle2

import android.os.Parcel
import android.os.Parcelable
import api.dto.BundleInfo
import app.model3.FareAmount
import app.model3.TranslatableString
import app.util4.longOrZero
import com.lorberix.mea.pegasus.api.model.BundleInfoSSRGroup

/**
 * The first seven properties are required and are read back without null checks. The rest may be
 * absent.
 */
data class PgsBundleInfo(
        val bundleId: String,
        val packageId: String,
        val offeredFare: FareAmount,
        val bundleName: TranslatableString,
        val bundleDisplayMasterType: String,
        val bundleType: String,
        val displayPlace: Long,
        val ruleId: String?,
        val totalOfferedFare: FareAmount?,
        val bundleFare: FareAmount?,
        val privoNexModalFakeFare: FareAmount?,
        val bundleCode: String?,
        val displayName: String?,
        val bundleValidUntil: String?,
        val bonusPoints: Long?,
        val bundleLabel: TranslatableString?,
        val packageLevel: Long?,
        val displayColor: String?,
        val bundleSSRList: List<PGSBundleInfoSSR>?,
        val seatBundleGroup: BundleInfoSSRGroup?,
        val seatBundleGroupName: TranslatableString?,
        val noBaggageBundleInfo: TranslatableString?,
        val bundleFareKey: String?
    ) : Parcelable {

    /**
     * Null bundleId, packageId, bundleDisplayMasterType and bundleType become empty strings. The
     * three fare fields, seatBundleGroupName and noBaggageBundleInfo are wrapped unconditionally,
     * so they are never null on objects built here. bundleLabel is wrapped only when present, and
     * each bundleSSRList entry is mapped through PGSBundleInfoSSR.
     */
    constructor(bundleInfo: BundleInfo) : this(
            bundleInfo.bundleId ?: "",
            bundleInfo.packageId ?: "",
            FareAmount(bundleInfo.offeredFare),
            TranslatableString(bundleInfo.bundleName),
            bundleInfo.bundleDisplayMasterType ?: "",
            bundleInfo.bundleType ?: "",
            bundleInfo.displayPlace.longOrZero(),
            bundleInfo.ruleId,
            FareAmount(bundleInfo.totalOfferedFare),
            FareAmount(bundleInfo.bundleFare),
            FareAmount(bundleInfo.privoNexModalFakeFare),
            bundleInfo.bundleCode,
            bundleInfo.displayName,
            bundleInfo.bundleValidUntil,
            bundleInfo.bonusPoints,
            bundleInfo.bundleLabel?.let { TranslatableString(it) },
            bundleInfo.packageLevel,
            bundleInfo.displayColor,
            bundleInfo.bundleSSRList?.map { PGSBundleInfoSSR(it) },
            bundleInfo.seatBundleGroup,
            TranslatableString(bundleInfo.seatBundleGroupName),
            TranslatableString(bundleInfo.noBaggageBundleInfo),
            bundleInfo.bundleFareKey
    )

    /**
     * Reads in exactly the order writeToParcel writes. The !! on the required strings holds
     * because writeToParcel always writes non-null values there. For each flagged field, a flag of
     * 0 yields null, and any other value means the field's data follows.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            FareAmount.CREATOR.createFromParcel(parcel),
            TranslatableString.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else FareAmount.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else FareAmount.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else FareAmount.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else TranslatableString.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                // A list of two items arrives as flag 1, size 2, then two PGSBundleInfoSSR
                // records. An empty list (flag 1, size 0) comes back as an empty list, not null.
                val size = parcel.readInt()
                val list = ArrayList<PGSBundleInfoSSR>(size)
                for (i in 0 until size) {
                    list.add(PGSBundleInfoSSR.CREATOR.createFromParcel(parcel))
                }
                list
            },
            if (parcel.readInt() == 0) null else BundleInfoSSRGroup.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else TranslatableString.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else TranslatableString.CREATOR.createFromParcel(parcel),
            parcel.readString()
    )

    /**
     * Strings, nullable or not, go straight to writeString, which records null itself. Every other
     * nullable field gets a presence flag first.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bundleId)
        parcel.writeString(packageId)
        offeredFare.writeToParcel(parcel, flags)
        bundleName.writeToParcel(parcel, flags)
        parcel.writeString(bundleDisplayMasterType)
        parcel.writeString(bundleType)
        parcel.writeLong(displayPlace)
        parcel.writeString(ruleId)

        // Flag pattern used below: write 0 and nothing else for null, or 1 followed by the value.
        // This matches the reader's readInt() == 0 test.
        if (totalOfferedFare == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            totalOfferedFare.writeToParcel(parcel, flags)
        }

        if (bundleFare == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bundleFare.writeToParcel(parcel, flags)
        }

        if (privoNexModalFakeFare == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            privoNexModalFakeFare.writeToParcel(parcel, flags)
        }

        parcel.writeString(bundleCode)
        parcel.writeString(displayName)
        parcel.writeString(bundleValidUntil)

        if (bonusPoints == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(bonusPoints)
        }

        if (bundleLabel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bundleLabel.writeToParcel(parcel, flags)
        }

        if (packageLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(packageLevel)
        }

        parcel.writeString(displayColor)

        // The size is written before the items so the reader can presize its ArrayList and know
        // how many records to read.
        if (bundleSSRList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bundleSSRList.size)
            for (item in bundleSSRList) {
                item.writeToParcel(parcel, flags)
            }
        }

        if (seatBundleGroup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Written by name to match the valueOf lookup in the Parcel constructor.
            parcel.writeString(seatBundleGroup.name)
        }

        if (seatBundleGroupName == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            seatBundleGroupName.writeToParcel(parcel, flags)
        }

        if (noBaggageBundleInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            noBaggageBundleInfo.writeToParcel(parcel, flags)
        }

        parcel.writeString(bundleFareKey)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable machinery finds the creator through a field named CREATOR, which the
     * named companion provides.
     */
    companion object CREATOR : Parcelable.Creator<PgsBundleInfo> {
        override fun createFromParcel(parcel: Parcel): PgsBundleInfo {
            return PgsBundleInfo(parcel)
        }

        /**
         * Returns an array of nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<PgsBundleInfo?> {
            return arrayOfNulls(size)
        }
    }
}
