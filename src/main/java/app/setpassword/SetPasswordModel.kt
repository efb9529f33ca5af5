/*
 * Holds the set-password screen's state: the flow type, member id, optional phone number and a
 * password that is set later. It writes this state to and reads it from a Parcel by hand.
 */
package app.setpassword

import android.os.Parcel
import android.os.Parcelable
import app.model3.PhoneNumber

data class SetPasswordModel(
        val successType: SetPasswordFlow,
        val memberId: String,
        val phoneNumber: PhoneNumber? = null,
        var password: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields are written in a fixed order that createFromParcel reads back in the same order, and
     * the flow is stored by its enum name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(successType.name)
        dest.writeString(memberId)
        dest.writeParcelable(phoneNumber, flags)
        dest.writeString(password)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SetPasswordModel> =
                object : Parcelable.Creator<SetPasswordModel> {
                    override fun createFromParcel(parcel: Parcel): SetPasswordModel {
                        // memberId is asserted non-null, and the flow is restored with valueOf,
                        // which throws if the stored name no longer matches a SetPasswordFlow
                        // constant.
                        return SetPasswordModel(
                                SetPasswordFlow.valueOf(parcel.readString()!!),
                                parcel.readString()!!,
                                parcel.readParcelable(SetPasswordModel::class.java.classLoader),
                                parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<SetPasswordModel?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
