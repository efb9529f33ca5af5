/*
 * Holds an invite URL and writes it to a Parcel as one string, which the companion CREATOR reads
 * back to rebuild the model.
 */
package invitation

import android.os.Parcel
import android.os.Parcelable

data class InvitationSuccessUiModel(
    val inviteUrl: String,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inviteUrl)
    }

    class InvitationSuccessCreator : Parcelable.Creator<InvitationSuccessUiModel> {
        override fun createFromParcel(parcel: Parcel): InvitationSuccessUiModel {
            // If the parcel yields a null string, the !! throws a NullPointerException.
            return InvitationSuccessUiModel(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<InvitationSuccessUiModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The companion is named CREATOR and delegates to a creator instance, which gives Parcelable
     * the CREATOR field it looks up.
     */
    companion object CREATOR : Parcelable.Creator<InvitationSuccessUiModel> by InvitationSuccessCreator()
}
