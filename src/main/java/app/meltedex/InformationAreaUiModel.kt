/*
 * Carries one integer for an information row of MelteDexRefundAdapter and compares and hashes by
 * that integer. It is written to a Parcel as a single int, which the creator reads back.
 */
package app.meltedex

import android.os.Parcel
import android.os.Parcelable

/**
 * The argument 4 matches the view type MelteDexRefundAdapter returns for this class.
 */
class InformationAreaUiModel(val information: Int) : BaseUiModel(4), Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InformationAreaUiModel) return false

        if (information != other.information) return false

        return true
    }

    override fun hashCode(): Int {
        // The integer itself is the hash, so equal models share it; for example, information 7
        // hashes to 7.
        return information
    }

    override fun toString(): String {
        return "MelteDexRefundInformationAreaUIModel(information=$information)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(information)
    }

    class InformationAreaUiModelCreator : Parcelable.Creator<InformationAreaUiModel> {
        override fun createFromParcel(parcel: Parcel): InformationAreaUiModel {
            // Reads the one int that writeToParcel wrote; a primitive read needs no null check.
            return InformationAreaUiModel(
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<InformationAreaUiModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InformationAreaUiModel> = InformationAreaUiModelCreator()
    }
}
