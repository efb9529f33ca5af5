/*
 * Parcelable holder for the profile details flow. It writes the enum constant's name to the Parcel
 * and reads it back with valueOf.
 */
package app.membership.profile

import android.os.Parcel
import android.os.Parcelable

data class ProfileDetailsUIModel(
    val flow: ProfileDetailsFlow = ProfileDetailsFlow.PROFILE_DETAIL,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileDetailsUIModel) return false

        return flow == other.flow
    }

    override fun hashCode(): Int {
        return flow.hashCode()
    }

    /**
     * createFromParcel must read exactly this one string, in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(flow.name)
    }

    private class ProfileDetailsUIModelCreator : Parcelable.Creator<ProfileDetailsUIModel> {
        override fun createFromParcel(parcel: Parcel): ProfileDetailsUIModel {
            // A null string, or a name that matches no constant, throws instead of falling back to
            // PROFILE_DETAIL.
            return ProfileDetailsUIModel(flow = ProfileDetailsFlow.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<ProfileDetailsUIModel?> {
            return arrayOfNulls(size = size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileDetailsUIModel> = ProfileDetailsUIModelCreator()
    }
}
