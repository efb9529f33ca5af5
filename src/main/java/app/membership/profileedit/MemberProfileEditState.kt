/*
 * Keeps the edit dialog's ui model and two pending-update flags across view detach and parcelling.
 * When the view detaches, the model is pushed back into the view. writeToParcel writes the model,
 * then the basic flag, then the address flag. ParcelCreator reads them back in that same order, so
 * the two methods must change together.
 */
package app.membership.profileedit

import android.os.Parcel
import android.os.Parcelable
import membership.profile.update.MemberProfileUiModel
import viewbase.ViewStateHolder

class MemberProfileEditState(
    val uiModel: MemberProfileUiModel,
    var updateBasicMemberProfileNeeded: Boolean = false,
    var updateMemberContactAddressNeeded: Boolean = false
) : ViewStateHolder<MemberProfileEditView>(), Parcelable {

    override fun onViewDetached(view: MemberProfileEditView, restoredFromState: Boolean) {
        super.onViewDetached(view, restoredFromState)
        view.showUiModel(uiModel)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        uiModel.writeToParcel(parcel, flags)
        // Each flag is written as 1 or 0, and the reader counts any nonzero int as true.
        parcel.writeInt(if (updateBasicMemberProfileNeeded) 1 else 0)
        parcel.writeInt(if (updateMemberContactAddressNeeded) 1 else 0)
    }

    class ParcelCreator : Parcelable.Creator<MemberProfileEditState> {
        override fun createFromParcel(parcel: Parcel): MemberProfileEditState {
            return MemberProfileEditState(
                MemberProfileUiModel.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MemberProfileEditState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR = ParcelCreator()
    }
}
