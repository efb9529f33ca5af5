/*
 * Converts an API bundle offer into a parcelable model, turning null strings into empty strings
 * and a null list into an empty list, and converting any connected flight offer the same way.
 * writeToParcel and createFromParcel must keep the same field order: two strings, a count, that
 * many bundle infos, a string, then a presence flag and the nested offer. Because the connected
 * offer is itself a PgsBundleOffer, a chain of offers is written and read depth-first.
 */
package app.bundle2

import android.os.Parcel
import android.os.Parcelable
import api.dto.BundleOffer

data class PgsBundleOffer(
    val segmentId: String,
    val pnrLegId: String,
    val bundleInfoList: List<PgsBundleInfo>,
    val oldBundleFareId: String,
    val connectedFlightBundleOffer: PgsBundleOffer?,
) : Parcelable {
    constructor(bundleOffer: BundleOffer) : this(
        segmentId = bundleOffer.segmentId ?: "",
        pnrLegId = bundleOffer.pnrLegId ?: "",
        bundleInfoList = bundleOffer.bundleInfoList?.map { PgsBundleInfo(it) } ?: listOf(),
        oldBundleFareId = bundleOffer.oldBundleFareId ?: "",
        connectedFlightBundleOffer = bundleOffer.connectedFlightBundleOffer?.let {
            PgsBundleOffer(it)
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(segmentId)
        dest.writeString(pnrLegId)
        // The count is written first so the reader knows how many bundle infos to read back, since
        // the list entries carry no terminator.
        dest.writeInt(bundleInfoList.size)
        bundleInfoList.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(oldBundleFareId)
        // The flag is 0 when there is no connected offer and 1 when one follows, letting the
        // reader tell the two cases apart.
        if (connectedFlightBundleOffer == null) {
             dest.writeInt(0)
        } else {
            dest.writeInt(1)
            connectedFlightBundleOffer.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PgsBundleOffer> {
        override fun createFromParcel(parcel: Parcel): PgsBundleOffer {
            // The non-null assertion holds only for parcels written by writeToParcel, because the
            // constructor already replaced null strings.
            val segmentId = parcel.readString()!!
            val pnrLegId = parcel.readString()!!
            val bundleInfoList = mutableListOf<PgsBundleInfo>()
            val bundleInfoListSize = parcel.readInt()
            for (index in 0 until bundleInfoListSize) {
                bundleInfoList.add(PgsBundleInfo.createFromParcel(parcel))
            }
            val oldBundleFareId = parcel.readString()!!
            val connectedFlightBundleOffer = if (parcel.readInt() == 0) {
                null
            } else {
                // The nested offer is read by calling this same method again, mirroring the write
                // side.
                createFromParcel(parcel)
            }

            return PgsBundleOffer(
                segmentId = segmentId,
                pnrLegId = pnrLegId,
                bundleInfoList = bundleInfoList,
                oldBundleFareId = oldBundleFareId,
                connectedFlightBundleOffer = connectedFlightBundleOffer
            )
        }

        override fun newArray(size: Int): Array<PgsBundleOffer?> {
            return arrayOfNulls(size)
        }
    }
}
