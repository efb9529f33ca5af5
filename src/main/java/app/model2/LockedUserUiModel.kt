/*
 * Holds a remaining-duration text, a block count and an optional callback, with its own equality,
 * hashing and Parcelable support. Only the two data fields pass through a parcel: writeToParcel
 * writes the string and then the long, and the creator reads them back in that order. As a result,
 * a model rebuilt from a parcel always has a null onAction.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

class LockedUserUiModel(
    val remainingDuration: String,
    val blockCount: Long,
    val onAction: (() -> Unit)? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LockedUserUiModel) return false

        if (remainingDuration != other.remainingDuration) return false
        if (blockCount != other.blockCount) return false
        // Callbacks compare with the function object's equals, so two separately created lambdas
        // count as different even when they do the same thing.
        if (onAction != other.onAction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = remainingDuration.hashCode()
        result = 31 * result + blockCount.hashCode()
        result = 31 * result + (onAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LockedUserUIModel(remainingDuration=$remainingDuration, blockCount=$blockCount, onAction=$onAction)"
    }

    // onAction is not written to the parcel
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(remainingDuration)
        dest.writeLong(blockCount)
    }

    /**
     * Reads fields in the same order writeToParcel writes them; the string read is asserted
     * non-null, so a null there throws.
     */
    class LockedUserUiModelCreator : Parcelable.Creator<LockedUserUiModel> {
        override fun createFromParcel(parcel: Parcel): LockedUserUiModel {
            return LockedUserUiModel(
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<LockedUserUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LockedUserUiModel> = LockedUserUiModelCreator()
    }
}
