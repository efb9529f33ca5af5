/*
 * Carries the editable contact fields between the screen, the parcel and the change request; the
 * mapper turns an optional ContactInfo into a model with empty defaults.
 */
package contactinfo

import android.os.Parcel
import android.os.Parcelable
import api.dto.ContactPersonSummary
import app.model3.ContactInfo
import app.model3.PhoneNumber
import app.model3.orEmpty

data class UpdateContactInfoUIModel(var fullName: String = "",
                                    var phoneNumber: PhoneNumber = PhoneNumber(),
                                    var email: String = "") : Parcelable {

    /**
     * Builds the request in name, email, phone order, with the phone number converted through
     * toModel.
     */
    fun toRequest() = ContactPersonSummary(fullName, email, phoneNumber.toModel())

    object UpdateContactInfoUIModelMapper {
        fun map(contactInfo: ContactInfo?): UpdateContactInfoUIModel {
            // A null ContactInfo or any null field becomes an empty string, or an empty phone
            // number via orEmpty.
            return UpdateContactInfoUIModel(fullName = contactInfo?.fullName ?: "",
                    phoneNumber = contactInfo?.phoneNumber?.copy().orEmpty,
                    email = contactInfo?.email ?: "")
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fullName)
        dest.writeParcelable(phoneNumber, flags)
        dest.writeString(email)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateContactInfoUIModel> = UpdateContactInfoUIModelCreator()
    }

    class UpdateContactInfoUIModelCreator : Parcelable.Creator<UpdateContactInfoUIModel> {
        override fun createFromParcel(parcel: Parcel): UpdateContactInfoUIModel {
            // Reads in write order, name, phone, email; the !! assertions throw if any of them
            // comes back null.
            return UpdateContactInfoUIModel(
                    parcel.readString()!!,
                    parcel.readParcelable<PhoneNumber>(UpdateContactInfoUIModel::class.java.classLoader)!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<out UpdateContactInfoUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
