/*
 * Carries the result of a membership edit dialog across Android Parcels: the dialog's tag, the
 * entered strings and an optional phone number. Equality covers all three fields. writeToParcel
 * and the nested creator must agree on field order.
 */
package membership

import android.os.Parcel
import android.os.Parcelable
import app.model3.PhoneNumber

class MembershipEditInfoResult (
    val dialogTag: String,
    val inputList: ArrayList<String>,
    val phoneNumber: PhoneNumber?
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MembershipEditInfoResult> = MembershipEditInfoResultCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MembershipEditInfoResult) return false

        if (dialogTag != other.dialogTag) return false
        if (inputList != other.inputList) return false
        if (phoneNumber != other.phoneNumber) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dialogTag.hashCode()
        result = 31 * result + inputList.hashCode()
        // A null phone number adds 0 to the hash.
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MemberShipEditInfoResultModel(dialogTag=$dialogTag, inputList=$inputList, phoneNumber=$phoneNumber)"
    }

    /**
     * This order must match the reads in createFromParcel: tag, then string list, then phone
     * number. Changing one without the other misreads the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dialogTag)
        dest.writeStringList(inputList)
        dest.writeParcelable(phoneNumber, flags)
    }

    class MembershipEditInfoResultCreator : Parcelable.Creator<MembershipEditInfoResult> {
        override fun createFromParcel(parcel: Parcel): MembershipEditInfoResult {
            // The !! calls throw if the tag or the list reads back as null, while the phone number
            // may stay null.
            return MembershipEditInfoResult(
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readParcelable(MembershipEditInfoResult::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<MembershipEditInfoResult?> {
            return arrayOfNulls(size)
        }
    }
}
