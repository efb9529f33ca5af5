/*
 * Holds passport data for a member update: a required document number plus optional name, gender,
 * dates, nationality, document details and sequence id. The API-type constructor wraps gender in
 * PassengerGender and each date in DateWrapper, and toRequest reverses this through toGender and
 * toLocalDateTime, leaving the plain strings and the sequence id unchanged. Parceling mixes plain
 * nullable strings, which the parcel stores directly, with nested objects and a Long, each of
 * which is preceded by a 0/1 presence int. createFromParcel must read the fields in the same order
 * they were written.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.UpdateMemberPassportType
import app.date.DateWrapper
import com.google.gson.annotations.SerializedName

data class UpdateMemberPassport(
    @SerializedName("b")
    val documentNumber: String,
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
    /**
     * A gender, birth date or expiry date that is absent in the API type stays null rather than
     * being wrapped.
     */
    constructor(updateMemberPassportType: UpdateMemberPassportType) : this(
        updateMemberPassportType.documentNumber,
        updateMemberPassportType.name,
        updateMemberPassportType.surname,
        updateMemberPassportType.gender?.let {
            PassengerGender(it)
        },
        updateMemberPassportType.birthDate?.let {
            DateWrapper(it)
        },
        updateMemberPassportType.nationality,
        updateMemberPassportType.documentType,
        updateMemberPassportType.documentPlace,
        updateMemberPassportType.documentExpireDate?.let {
            DateWrapper(it)
        },
        updateMemberPassportType.sequenceId
    )

    /**
     * Nullable model fields are converted with safe calls, so a null date or gender is sent as
     * null; documentNumber is passed as is.
     */
    fun toRequest(): UpdateMemberPassportType = UpdateMemberPassportType(
        documentNumber,
        name,
        surname,
        gender?.toGender(),
        birthDate?.toLocalDateTime(),
        nationality,
        documentType,
        documentPlace,
        documentExpireDate?.toLocalDateTime(),
        sequenceId
    )

    override fun toString(): String =
        "PGSUpdateMemberPassportType(documentNumber=$documentNumber, name=$name, surname=$surname, gender=$gender" +
            ", birthDate=$birthDate, nationality=$nationality, documentType=$documentType, documentPlace=$documentPlace" +
            ", documentExpireDate=$documentExpireDate, sequenceId=$sequenceId)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateMemberPassport?> = object : Parcelable.Creator<UpdateMemberPassport?> {
            override fun createFromParcel(parcel: Parcel): UpdateMemberPassport? = UpdateMemberPassport(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    PassengerGender.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    DateWrapper.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    DateWrapper.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                }
            )

            override fun newArray(size: Int): Array<UpdateMemberPassport?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order is documentNumber, name, surname, gender, birthDate, nationality,
        // documentType, documentPlace, documentExpireDate, sequenceId, and it must match
        // createFromParcel exactly.
        parcel.writeString(documentNumber)
        parcel.writeString(name)
        parcel.writeString(surname)
        gender.let { data ->
            if (data == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                data.writeToParcel(parcel, flags)
            }
        }
        birthDate.let { data ->
            if (data == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                data.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(nationality)
        parcel.writeString(documentType)
        parcel.writeString(documentPlace)
        documentExpireDate.let { data ->
            if (data == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                data.writeToParcel(parcel, flags)
            }
        }
        sequenceId.let { data ->
            if (data == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(data)
            }
        }
    }
}
