/*
 * Carries a block's remaining-duration text and its block count through a Parcel, with value
 * equality over both fields.
 */
package solrania

import android.os.Parcel
import android.os.Parcelable

class BlockDetailsModel(
    val remainingDuration: String,
    val blockCount: Long
) : Parcelable  {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The string is written before the long, and createFromParcel reads them back in this same
     * order; if either side changes its order, the values are misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(remainingDuration)
        dest.writeLong(blockCount)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlockDetailsModel) return false

        if (remainingDuration != other.remainingDuration) return false
        if (blockCount != other.blockCount) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes as hash(duration) * 31 + hash(count), so models that are equal
        // under equals also hash alike.
        return remainingDuration.hashCode() * 31 + blockCount.hashCode()
    }

    override fun toString(): String {
        return "SolraNiaBlockDetailsModel(" +
                "remainingDuration=$remainingDuration, " +
                "blockCount=$blockCount)"
    }

    companion object CREATOR : Parcelable.Creator<BlockDetailsModel> {
        override fun createFromParcel(parcel: Parcel): BlockDetailsModel {
            return BlockDetailsModel(
                remainingDuration = parcel.readString()!!,
                blockCount = parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<BlockDetailsModel?> {
            return arrayOfNulls(size)
        }
    }
}
