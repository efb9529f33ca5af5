/*
 * Wraps a MasterPassCard with selectable and selected flags so it can travel as a Parcelable. It
 * also gives null-safe accessors for the card name and masked PAN, plus a usability check read
 * from the card status string.
 */
package app.masterpass2

import android.os.Parcel
import android.os.Parcelable
import pelriren.masterpass.data.MasterPassCard

class MasterPassCardSelection(val card: MasterPassCard, val isSelectable: Boolean, var selected: Boolean = false) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is card, isSelectable, selected, and createFromParcel reads the values back
     * in that same order. The booleans travel as 1 or 0 ints and are read back as "not zero".
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(card)
        dest.writeInt(if (isSelectable) 1 else 0)
        dest.writeInt(if (selected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MasterPassCardSelection> = MasterPassCardSelectionCreator()
    }

    class MasterPassCardSelectionCreator : Parcelable.Creator<MasterPassCardSelection> {
        override fun createFromParcel(parcel: Parcel): MasterPassCardSelection {
            return MasterPassCardSelection(parcel.readSerializable() as MasterPassCard, parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int) = arrayOfNulls<MasterPassCardSelection>(size)
    }

    /**
     * A null name or masked PAN becomes an empty string.
     */
    fun getCardName() = card.name ?: ""

    fun getMaskedPan() = card.maskedPan ?: ""

    // The card is unusable when the sixth status flag is '1'
    val isCardUsable: Boolean
        get() = !(card.cardStatus?.getOrNull(5)?.equals('1') ?: false)
}
