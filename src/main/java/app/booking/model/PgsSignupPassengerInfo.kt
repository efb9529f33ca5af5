/*
 * Carries a passenger's name, surname and phone number for signup, built from a
 * PassengerInfoItemDetailModel, turned into the API SignupPassengerInfo request and passed through
 * an Android Parcel. writeToParcel and the creator must keep the same field order: name, surname,
 * then phone number.
 */
package app.booking.model

import android.os.Parcel
import android.os.Parcelable
import api.dto.SignupPassengerInfo
import app.contact.PassengerInfoItemDetailModel
import app.model3.PhoneNumber

data class PgsSignupPassengerInfo(
    val name: String,
    val surname: String,
    val phoneNumber: PhoneNumber
) : Parcelable {

    /**
     * A missing phone number falls back to an empty PhoneNumber, so phoneNumber is never null.
     */
    constructor(
        model: PassengerInfoItemDetailModel
    ) : this(
        name = model.name,
        surname = model.surname,
        phoneNumber = model.phoneNumber ?: PhoneNumber()
    )

    fun toSignupPassengerRequest(): SignupPassengerInfo =
        SignupPassengerInfo(name, surname, phoneNumber.toModel())

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "PGSSignupPassengerInfo(name=$name, surname=$surname, phoneNumber=$phoneNumber)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(surname)
        writeParcelable(phoneNumber, flags)
    }

    class PgsSignupPassengerInfoCreator : Parcelable.Creator<PgsSignupPassengerInfo> {
        /**
         * The non-null assertions throw if the parcel holds null for any field, matching the
         * non-null constructor parameters.
         */
        override fun createFromParcel(parcel: Parcel): PgsSignupPassengerInfo = parcel.run {
            PgsSignupPassengerInfo(
                name = readString()!!,
                surname = readString()!!,
                phoneNumber = readParcelable<PhoneNumber>(PgsSignupPassengerInfo::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<PgsSignupPassengerInfo?> = arrayOfNulls(size)
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PgsSignupPassengerInfo> = PgsSignupPassengerInfoCreator()
    }
}
