/*
 * Holds one member's travel document as a Parcelable data class. Gson reads and writes it under
 * the single-letter JSON keys. It can be built from either of two API types and turned back into
 * MemberPassportType. Android passes it between components by writing it to a Parcel and
 * rebuilding it through PassportCreator, which must read fields in the same order they were
 * written.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import app.date.DateWrapper
import api.dto.MemberPassportType
import api.dto.UpdateMemberPassportType
import com.google.gson.annotations.SerializedName

data class MemberPassport(
    @SerializedName("b")
    val documentNumber: String?,

    @SerializedName("c")
    val name: String?,

    @SerializedName("d")
    val surname: String?,

    @SerializedName("e")
    val gender: PassengerGender?,

    @SerializedName("f")
    val birthDate: DateWrapper?,

    @SerializedName("g")
    val nationality: String?,

    @SerializedName("h")
    val documentType: String?,

    @SerializedName("i")
    val documentPlace: String?,

    @SerializedName("j")
    val documentExpireDate: DateWrapper?,

    @SerializedName("k")
    val sequenceId: Long?

) : Parcelable {
    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<MemberPassport> = PassportCreator()
    }

    /**
     * Both dates are always wrapped in a DateWrapper, even when the source date is null, so
     * neither date is null here. sequenceId is set to null because it is not taken from this type.
     */
    constructor(memberPassportType: MemberPassportType) : this(
        memberPassportType.documentNumber,
        memberPassportType.name,
        memberPassportType.surname,
        memberPassportType.gender?.let { PassengerGender(it) },
        DateWrapper(memberPassportType.birthDate),
        memberPassportType.nationality,
        memberPassportType.documentType,
        memberPassportType.documentPlace,
        DateWrapper(memberPassportType.documentExpireDate),
        null
    )


    /**
     * Same mapping as the MemberPassportType constructor, except sequenceId is copied from the
     * update type.
     */
    constructor(updateMemberPassportType: UpdateMemberPassportType) : this(
        updateMemberPassportType.documentNumber,
        updateMemberPassportType.name,
        updateMemberPassportType.surname,
        updateMemberPassportType.gender?.let { PassengerGender(it) },
        DateWrapper(updateMemberPassportType.birthDate),
        updateMemberPassportType.nationality,
        updateMemberPassportType.documentType,
        updateMemberPassportType.documentPlace,
        DateWrapper(updateMemberPassportType.documentExpireDate),
        updateMemberPassportType.sequenceId
    )

    /**
     * The order of the arguments differs from this class's field order, since documentNumber comes
     * after documentPlace. sequenceId is dropped. Null gender or date wrappers become null values.
     */
    fun toMemberPassportType(): MemberPassportType {
        return MemberPassportType(
            name,
            surname,
            gender?.toGender(),
            birthDate?.toLocalDate(),
            nationality,
            documentType,
            documentPlace,
            documentNumber,
            documentExpireDate?.toLocalDate()
        )
    }

    override fun toString(): String =
        "PGSMemberPassportType(documentNumber=$documentNumber, name=$name, surname=$surname, gender=$gender" +
            ", birthDate=$birthDate, nationality=$nationality, documentType=$documentType, documentPlace=$documentPlace" +
            ", documentExpireDate=$documentExpireDate, sequenceId=$sequenceId)"

    /**
     * Returns 0 because none of the written fields holds a file descriptor.
     */
    override fun describeContents() = 0
    /**
     * Each nullable object or number is written as an int flag, 0 for null or 1 for present,
     * followed by its value when present. createFromParcel must read these in exactly the same
     * order, or every later field shifts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(documentNumber)
            writeString(name)
            writeString(surname)
            if (gender == null) writeInt(0) else {
                writeInt(1)
                gender.writeToParcel(this, flags)
            }

            if (birthDate == null) writeInt(0) else {
                writeInt(1)
                birthDate.writeToParcel(this, flags)
            }

            writeString(nationality)
            writeString(documentType)
            writeString(documentPlace)

            if (documentExpireDate == null) writeInt(0) else {
                writeInt(1)
                documentExpireDate.writeToParcel(this, flags)
            }

            // For example, a sequenceId of 7 is written as int 1 and then long 7, while null is
            // written as int 0 alone.
            if (sequenceId == null) writeInt(0) else {
                writeInt(1)
                writeLong(sequenceId)
            }
        }
    }

    class PassportCreator : Parcelable.Creator<MemberPassport> {
        /**
         * Kotlin evaluates these arguments left to right, so each readInt consumes the presence
         * flag before the optional value is read. This order matches writeToParcel step by step.
         */
        override fun createFromParcel(parcel: Parcel) = MemberPassport(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else PassengerGender.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else DateWrapper.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else DateWrapper.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readLong()
        )

        /**
         * Returns an array of the requested size filled with nulls, as Parcel needs when it reads
         * typed arrays.
         */
        override fun newArray(size: Int) = arrayOfNulls<MemberPassport>(size)
    }
}
