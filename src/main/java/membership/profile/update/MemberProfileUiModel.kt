package membership.profile.update

import android.os.Parcel
import android.os.Parcelable
import app.model3.Country
import app.model3.PassengerGender
import java.time.LocalDateTime

/**
 * The member's personal information as the profile screens show and edit it: gender, birth date,
 * nationality, identity number, country and city of residence and HES code. The edit screen writes
 * the member's changes into it before they are sent.
 */
data class MemberProfileUiModel(
    var gender: PassengerGender? = null,
    var birthDate: LocalDateTime? = null,
    var nationality: Country? = null,
    var ssn: String? = null,
    var country: Country? = null,
    var city: String? = null,
    var hesCode: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /** Written in the order createFromParcel reads it back. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(gender, flags)
        dest.writeSerializable(birthDate)
        dest.writeParcelable(nationality, flags)
        dest.writeString(ssn)
        dest.writeParcelable(country, flags)
        dest.writeString(city)
        dest.writeString(hesCode)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MemberProfileUiModel> {
            override fun createFromParcel(parcel: Parcel): MemberProfileUiModel {
                val classLoader = MemberProfileUiModel::class.java.classLoader
                return MemberProfileUiModel(
                    gender = parcel.readParcelable(classLoader),
                    birthDate = parcel.readSerializable() as LocalDateTime?,
                    nationality = parcel.readParcelable(classLoader),
                    ssn = parcel.readString(),
                    country = parcel.readParcelable(classLoader),
                    city = parcel.readString(),
                    hesCode = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<MemberProfileUiModel?> = arrayOfNulls(size)
        }
    }
}
