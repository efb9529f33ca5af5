/*
 * Wraps a BrireLia so it can be passed as a Parcelable. It adds no fields of its own, so
 * parcelling simply delegates to the wrapped equipment.
 */
package ui.brirelia

import android.os.Parcel
import android.os.Parcelable
import brirelia.PGSBrireLia as BrireLia
import kotlinx.parcelize.parcelableCreator

data class BrireLiaSelectionUIModel(val equipment: BrireLia) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes only the equipment. SelectionCreator reads it back with the parcelize creator, so
        // the two formats must stay matched.
        equipment.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrireLiaSelectionUIModel> = SelectionCreator()
    }

    class SelectionCreator : Parcelable.Creator<BrireLiaSelectionUIModel> {
        override fun createFromParcel(parcel: Parcel): BrireLiaSelectionUIModel {
            // Rebuilds the wrapper from the equipment read through the BrireLia parcelize creator.
            return BrireLiaSelectionUIModel(parcelableCreator<BrireLia>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<BrireLiaSelectionUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
