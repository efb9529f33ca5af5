/*
 * Holds the saved account model as parcelable view state so that it can be saved and restored.
 */
package app.membership.savedaccounts2

import android.os.Parcel
import android.os.Parcelable
import app.savedaccounts.SavedAccountItemModel
import viewbase.ViewStateHolder

class SavedAccountItemState(var savedAccountItemModel: SavedAccountItemModel) :
    ViewStateHolder<SavedAccountFfContactsView>(), Parcelable {

    /**
     * Only the model is written, and CREATOR reads it back with SavedAccountItemModel.CREATOR, so
     * both sides must keep the same format.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        savedAccountItemModel.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SavedAccountItemState> {
        override fun createFromParcel(parcel: Parcel): SavedAccountItemState {
            return SavedAccountItemState(SavedAccountItemModel.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SavedAccountItemState?> {
            return arrayOfNulls(size)
        }
    }
}
