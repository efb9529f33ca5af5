/*
 * A card list plus an optional card pending deletion, held as view state and parcelable by hand.
 * Equality and hashing use both fields, so two states with equal lists and equal pending cards
 * match even as separate objects.
 */
package app.masterpass.cards

import android.os.Parcel
import android.os.Parcelable
import pelriren.masterpass.data.MasterPassCard
import viewbase.ViewStateHolder

class SavedCardsViewState(var cardList: ArrayList<MasterPassCard>,
                          var cardToBeDeleted:MasterPassCard?) : ViewStateHolder<MasterpassCardView>(), Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The list is compared element by element through ArrayList equality, and the pending card by
     * its own equals, with two nulls counting as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SavedCardsViewState) return false

        if (cardList != other.cardList) return false
        if (cardToBeDeleted != other.cardToBeDeleted) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cardList.hashCode()
        // A null pending card adds 0, so the hash then equals 31 times the list hash.
        result = 31 * result + (cardToBeDeleted?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SavedCardsUIViewState(cardList=$cardList, cardToBeDeleted=$cardToBeDeleted)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cardList.size)
        for (card in cardList) {
            dest.writeSerializable(card)
        }
        // The pending card is written even when it is null, so the reader always finds one more
        // Serializable after the list.
        dest.writeSerializable(cardToBeDeleted)

    }
    class SavedCardsViewStateCreator : Parcelable.Creator<SavedCardsViewState>{
        override fun createFromParcel(parcel: Parcel): SavedCardsViewState {

            return parcel.run {
                val size = parcel.readInt()
                val list  = ArrayList<MasterPassCard>(size)
                (0 until size).forEach {
                    list.add(parcel.readSerializable() as MasterPassCard)
                }
                // The nullable cast lets an absent pending card come back as null instead of
                // failing.
                val card = parcel.readSerializable() as MasterPassCard?
                SavedCardsViewState(list,card)

            }

        }

        override fun newArray(size: Int): Array<SavedCardsViewState?> {
            return arrayOfNulls(size)
        }
    }
    companion object  {
        /**
         * JvmField exposes CREATOR as the static field Android looks up.
         */
        @JvmField
        val CREATOR : Parcelable.Creator<SavedCardsViewState> = SavedCardsViewStateCreator()
    }

}
