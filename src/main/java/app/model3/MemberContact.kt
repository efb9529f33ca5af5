/*
 * Holds one member's contact and identity details as a Gson-mapped data class, converts them to
 * and from the API contact type, and passes them between Android components as a Parcelable. The
 * API constructor and toApiContact mirror each other, wrapping or unwrapping each nested value and
 * leaving nulls as null. The Parcel constructor and writeToParcel share one field order, with a
 * presence flag before each nullable non-string value.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.MemberContact as ApiMemberContact
import app.date.DateWrapper
import com.google.gson.annotations.SerializedName

/**
 * Gson reads and writes each property under the key in its SerializedName annotation instead of
 * the property name; only the var fields can change after creation.
 */
data class MemberContact(
        @SerializedName("b") val memberId: String?,
        @SerializedName("c") val seqId: Long?,
        @SerializedName("d") var name: String?,
        @SerializedName("e") var surname: String?,
        @SerializedName("f") val sex: PassengerGender?,
        @SerializedName("g") val birthDate: DateWrapper?,
        @SerializedName("h") val ssn: String?,
        @SerializedName("i") var phone: PhoneNumber?,
        @SerializedName("j") val ffPhone: PhoneNumber?,
        @SerializedName("k") val title: String?,
        @SerializedName("l") val passportInfo: MemberPassport?,
        @SerializedName("m") var email: String?,
        @SerializedName("hesCode") var hesCode: String?
) : Parcelable {
    /**
     * Plain strings and seqId are copied over, while sex, birthDate, both phones and passportInfo
     * are wrapped in their app types only when present.
     */
    constructor(memberContact: ApiMemberContact) : this(
            memberId = memberContact.memberId,
            seqId = memberContact.seqId,
            name = memberContact.name,
            surname = memberContact.surname,
            sex = memberContact.sex?.let { PassengerGender(it) },
            birthDate = memberContact.birthDate?.let { DateWrapper(it) },
            ssn = memberContact.ssn,
            phone = memberContact.phone?.let { PhoneNumber(it) },
            ffPhone = memberContact.ffMemberPhone?.let { PhoneNumber(it) },
            title = memberContact.title,
            passportInfo = memberContact.passportInfo?.let { MemberPassport(it) },
            email = memberContact.email,
            hesCode = memberContact.hesCode
    )

    /**
     * Reverses the API constructor by turning each wrapper back into its API form; because the
     * arguments are named, email and title being listed in a different order has no effect.
     */
    fun toApiContact(): ApiMemberContact {
        return ApiMemberContact(
                memberId = memberId,
                seqId = seqId,
                name = name,
                surname = surname,
                sex = sex?.toGender(),
                birthDate = birthDate?.toLocalDateTime(),
                ssn = ssn,
                phone = phone?.toModel(),
                ffMemberPhone = ffPhone?.toModel(),
                email = email,
                title = title,
                passportInfo = passportInfo?.toMemberPassportType(),
                hesCode = hesCode
        )
    }

    /**
     * Joins name and surname with one space, so Ada and Lee give "Ada Lee"; a null part is printed
     * as the text null by the string template.
     */
    fun getFullName() = "$name $surname"

    /**
     * Reads fields in exactly the order writeToParcel writes them. For each non-string field an
     * int flag comes first: 0 means null, and anything else means the value follows. For example,
     * seqId 42 was stored as 1 then 42, and a null seqId as a lone 0.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readLong() },
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else PassengerGender.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else DateWrapper.CREATOR.createFromParcel(parcel) },
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else PhoneNumber.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else PhoneNumber.CREATOR.createFromParcel(parcel) },
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else MemberPassport.CREATOR.createFromParcel(parcel) },
            parcel.readString(),
            parcel.readString()
                                  )

    override fun toString(): String {
        return "PGSMemberContact(memberId=$memberId, seqId=$seqId, name=$name, surname=$surname, sex=$sex, birthDate=$birthDate, ssn=$ssn, phone=$phone, ffPhone=$ffPhone, title=$title, passportInfo=$passportInfo, email=$email, hesCode=$hesCode)"
    }

    /**
     * Strings are written directly, while seqId and each nested Parcelable get a 0 or 1 flag
     * first; any field added or moved here must be matched in the Parcel constructor, or every
     * later field is read out of place.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(memberId)
            if (seqId == null) writeInt(0) else {
                writeInt(1)
                writeLong(seqId)
            }
            writeString(name)
            writeString(surname)
            if (sex == null) writeInt(0) else {
                writeInt(1)
                sex.writeToParcel(this, flags)
            }
            if (birthDate == null) writeInt(0) else {
                writeInt(1)
                birthDate.writeToParcel(this, flags)
            }
            writeString(ssn)
            if (phone == null) writeInt(0) else {
                writeInt(1)
                phone?.writeToParcel(this, flags)
            }
            if (ffPhone == null) writeInt(0) else {
                writeInt(1)
                ffPhone?.writeToParcel(this, flags)
            }
            writeString(title)
            if (passportInfo == null) writeInt(0) else {
                writeInt(1)
                passportInfo?.writeToParcel(this, flags)
            }
            writeString(email)
            writeString(hesCode)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MemberContact> = object : Parcelable.Creator<MemberContact> {
            override fun newArray(size: Int): Array<MemberContact?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): MemberContact {
                return MemberContact(parcel)
            }
        }
    }
}
