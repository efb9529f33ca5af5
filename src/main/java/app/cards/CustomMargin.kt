/*
 * Immutable four-sided margin in Int units that can travel through a Parcel, with value equality
 * over all four sides.
 */
package app.cards

import android.os.Parcel
import android.os.Parcelable

class CustomMargin(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order left, top, right, bottom must match the read order in createFromParcel,
     * because Parcel values are positional.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(left)
        dest.writeInt(top)
        dest.writeInt(right)
        dest.writeInt(bottom)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomMargin) return false

        if (left != other.left) return false
        if (top != other.top) return false
        if (right != other.right) return false
        if (bottom != other.bottom) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier hash; for margins 1, 2, 3, 4 the result goes 1, 33, 1026, 31810.
        var result = left.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + right.hashCode()
        result = 31 * result + bottom.hashCode()
        return result
    }

    override fun toString(): String {
        return "PGSCustomMargin(left=$left, top=$top, right=$right, bottom=$bottom)"
    }

    class CustomMarginCreator : Parcelable.Creator<CustomMargin> {
        override fun createFromParcel(parcel: Parcel): CustomMargin {
            return CustomMargin(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CustomMargin?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks up a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CustomMargin> = CustomMarginCreator()
    }

}
