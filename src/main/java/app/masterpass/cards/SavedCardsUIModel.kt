/*
 * Holds the saved-cards screen data (cards, add-card availability, invalid-state flag, token and
 * link-required flag) and moves it through a Parcel by hand. The creator must read fields in
 * exactly the order writeToParcel writes them.
 */
package app.masterpass.cards

import android.os.Parcel
import android.os.Parcelable
import pelriren.masterpass.data.MasterPassCard

data class SavedCardsUIModel(val cardList: List<MasterPassCard> = emptyList(),
                             val addCardAvailable: Boolean = false,
                             val isInvalidState: Boolean = false,
                             val masterPassToken: String = "",
                             var linkCardToClientRequired: Boolean = false) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is count, each card as a Serializable, three flags as 1/0 ints around the token. For
     * example, two cards and only addCardAvailable set writes 2, card, card, 1, 0, token, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cardList.size)
        for (card in cardList) {
            dest.writeSerializable(card)
        }
        dest.writeInt(if (addCardAvailable) 1 else 0)
        dest.writeInt(if (isInvalidState) 1 else 0)
        dest.writeString(masterPassToken)
        dest.writeInt(if (linkCardToClientRequired) 1 else 0)

    }
    class SavedCardsUIModelCreator : Parcelable.Creator<SavedCardsUIModel>{
        override fun createFromParcel(parcel: Parcel): SavedCardsUIModel {

            return parcel.run {
                // The count written first tells how many Serializable cards follow; zero yields an
                // empty list.
                val size = parcel.readInt()
                val list  = ArrayList<MasterPassCard>(size)
                (0 until size).forEach {
                    list.add(parcel.readSerializable() as MasterPassCard)
                }
                // Arguments are evaluated left to right, so the three reads match the written
                // order of the two flags and then the token. Any int other than 0 becomes true.
                SavedCardsUIModel(list,parcel.readInt() != 0 , parcel.readInt() != 0 ,
                        parcel.readString()!! , parcel.readInt()!=0)

            }

        }

        override fun newArray(size: Int): Array<SavedCardsUIModel?> {
            return arrayOfNulls(size)
        }
    }
    companion object  {
        /**
         * JvmField exposes CREATOR as a static field, which is how Android finds a Parcelable's
         * creator.
         */
        @JvmField
        val CREATOR : Parcelable.Creator<SavedCardsUIModel> = SavedCardsUIModelCreator()
    }

}
