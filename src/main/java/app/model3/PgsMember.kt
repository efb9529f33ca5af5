/*
 * Holds a member profile of 24 fields and converts it between the API Member DTO, Gson JSON and
 * Android Parcels. Gson maps the first 20 properties to the single-letter keys "b" through "u",
 * while hesCode, gameOpen, mernisClub and transferOpen keep their own names as keys. The Member
 * constructor and toMemberModel convert in opposite directions and change only sex, which goes
 * through PassengerGender on the way in and toGender on the way out. writeToParcel and the private
 * Parcel constructor share one field order. In that order, strings use writeString, dates use Java
 * serialization, and sex and the three Booleans each carry a presence int first.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.Member
import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

class PgsMember(
    @SerializedName("b") var memberId: String?,
    @SerializedName("c") var name: String?,
    @SerializedName("d") var surname: String?,
    @SerializedName("e") val startDate: LocalDateTime?,
    @SerializedName("f") var birthDate: LocalDateTime?,
    @SerializedName("g") var ssn: String?,
    @SerializedName("h") var sex: PassengerGender?,
    @SerializedName("i") var nationality: String?,
    @SerializedName("j") val maritalStatus: String?,
    @SerializedName("k") val marriageDate: LocalDateTime?,
    @SerializedName("l") val placeOfBirth: String?,
    @SerializedName("m") val prefix: String?,
    @SerializedName("n") val referringMemberId: String?,
    @SerializedName("o") val relatedMemberId: String?,
    @SerializedName("p") val relationType: String?,
    @SerializedName("q") val status: String?,
    @SerializedName("r") val channel: String?,
    @SerializedName("s") val memberType: String?,
    @SerializedName("t") val communicationLanguage: String?,
    @SerializedName("u") val sourceCode: String?,
    @SerializedName("hesCode") var hesCode: String?,
    @SerializedName("gameOpen") var gameOpen: Boolean?,
    @SerializedName("mernisClub") val mernisClub: Boolean?,
    @SerializedName("transferOpen") val transferOpen: Boolean?,
) : Parcelable {

    /**
     * Copies each DTO field straight across except sex. sex is wrapped in PassengerGender only
     * when non-null, so a missing gender stays null.
     */
    constructor(member: Member) : this(
        memberId = member.memberId,
        name = member.name,
        surname = member.surname,
        startDate = member.startDate,
        birthDate = member.birthDate,
        ssn = member.ssn,
        sex = if (member.sex != null) {
            PassengerGender(member.sex!!)
        } else {
            null
        },
        nationality = member.nationality,
        maritalStatus = member.maritalStatus,
        marriageDate = member.marriageDate,
        placeOfBirth = member.placeOfBirth,
        prefix = member.prefix,
        referringMemberId = member.referringMemberId,
        relatedMemberId = member.relatedMemberId,
        relationType = member.relationType,
        status = member.status,
        channel = member.channel,
        memberType = member.memberType,
        communicationLanguage = member.communicationLanguage,
        sourceCode = member.sourceCode,
        hesCode = member.hesCode,
        gameOpen = member.gameOpen,
        mernisClub = member.mernisClub,
        transferOpen = member.transferOpen
    )

    /**
     * Joins name and surname with one space without checking for null. With name N and a null
     * surname, the result is "N null".
     */
    fun getFullName() = "$name $surname"

    companion object CREATOR : Parcelable.Creator<PgsMember> {
        override fun createFromParcel(parcel: Parcel): PgsMember {
            return PgsMember(parcel)
        }

        override fun newArray(size: Int): Array<PgsMember?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Must read in the order writeToParcel writes. The readSerializable results are cast to
     * LocalDateTime?, so a null date written by writeSerializable comes back as null.
     */
    private constructor(parcel: Parcel) : this(
        memberId = parcel.readString(),
        name = parcel.readString(),
        surname = parcel.readString(),
        startDate = parcel.readSerializable() as LocalDateTime?,
        birthDate = parcel.readSerializable() as LocalDateTime?,
        ssn = parcel.readString(),
        sex = if (parcel.readInt() == 0) null else PassengerGender.CREATOR.createFromParcel(parcel),
        nationality = parcel.readString(),
        maritalStatus = parcel.readString(),
        marriageDate = parcel.readSerializable() as LocalDateTime?,
        placeOfBirth = parcel.readString(),
        prefix = parcel.readString(),
        referringMemberId = parcel.readString(),
        relatedMemberId = parcel.readString(),
        relationType = parcel.readString(),
        status = parcel.readString(),
        channel = parcel.readString(),
        memberType = parcel.readString(),
        communicationLanguage = parcel.readString(),
        sourceCode = parcel.readString(),
        hesCode = parcel.readString(),
        gameOpen = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        mernisClub = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        transferOpen = if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all 24 fields, including the mutable var ones. Two members are equal only if every
     * field, nullness included, matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PgsMember) return false

        if (memberId != other.memberId) return false
        if (name != other.name) return false
        if (surname != other.surname) return false
        if (startDate != other.startDate) return false
        if (birthDate != other.birthDate) return false
        if (ssn != other.ssn) return false
        if (sex != other.sex) return false
        if (nationality != other.nationality) return false
        if (maritalStatus != other.maritalStatus) return false
        if (marriageDate != other.marriageDate) return false
        if (placeOfBirth != other.placeOfBirth) return false
        if (prefix != other.prefix) return false
        if (referringMemberId != other.referringMemberId) return false
        if (relatedMemberId != other.relatedMemberId) return false
        if (relationType != other.relationType) return false
        if (status != other.status) return false
        if (channel != other.channel) return false
        if (memberType != other.memberType) return false
        if (communicationLanguage != other.communicationLanguage) return false
        if (sourceCode != other.sourceCode) return false
        if (hesCode != other.hesCode) return false
        if (gameOpen != other.gameOpen) return false
        if (mernisClub != other.mernisClub) return false
        if (transferOpen != other.transferOpen) return false

        return true
    }

    /**
     * Folds the same 24 fields as equals with the 31 multiplier, each null adding 0. Because
     * several properties are var, changing one after the object is placed in a hash-based
     * collection changes its hash.
     */
    override fun hashCode(): Int {
        var result = memberId?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (surname?.hashCode() ?: 0)
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (birthDate?.hashCode() ?: 0)
        result = 31 * result + (ssn?.hashCode() ?: 0)
        result = 31 * result + (sex?.hashCode() ?: 0)
        result = 31 * result + (nationality?.hashCode() ?: 0)
        result = 31 * result + (maritalStatus?.hashCode() ?: 0)
        result = 31 * result + (marriageDate?.hashCode() ?: 0)
        result = 31 * result + (placeOfBirth?.hashCode() ?: 0)
        result = 31 * result + (prefix?.hashCode() ?: 0)
        result = 31 * result + (referringMemberId?.hashCode() ?: 0)
        result = 31 * result + (relatedMemberId?.hashCode() ?: 0)
        result = 31 * result + (relationType?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (channel?.hashCode() ?: 0)
        result = 31 * result + (memberType?.hashCode() ?: 0)
        result = 31 * result + (communicationLanguage?.hashCode() ?: 0)
        result = 31 * result + (sourceCode?.hashCode() ?: 0)
        result = 31 * result + (hesCode?.hashCode() ?: 0)
        result = 31 * result + (gameOpen?.hashCode() ?: 0)
        result = 31 * result + (mernisClub?.hashCode() ?: 0)
        result = 31 * result + (transferOpen?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PGSMember(memberId=$memberId, name=$name, surname=$surname, startDate=$startDate, birthDate=$birthDate, ssn=$ssn, sex=$sex, nationality=$nationality, maritalStatus=$maritalStatus, marriageDate=$marriageDate, placeOfBirth=$placeOfBirth, prefix=$prefix, referringMemberId=$referringMemberId, relatedMemberId=$relatedMemberId, relationType=$relationType, status=$status, channel=$channel, memberType=$memberType, communicationLanguage=$communicationLanguage, sourceCode=$sourceCode, hesCode=$hesCode, gameOpen=$gameOpen, mernisClub=$mernisClub, transferOpen=$transferOpen)"
    }

    /**
     * Reverses the Member constructor. Every field is passed as is except sex, which is turned
     * back into the DTO's gender through toGender and stays null when sex is null.
     */
    fun toMemberModel(): Member {
        return Member(
            memberId = memberId,
            name = name,
            surname = surname,
            startDate = startDate,
            birthDate=birthDate,
            ssn=ssn,
            sex=sex?.toGender(),
            nationality=nationality,
            maritalStatus=maritalStatus,
            marriageDate=marriageDate,
            placeOfBirth=placeOfBirth,
            prefix=prefix,
            referringMemberId = referringMemberId,
            relatedMemberId=relatedMemberId,
            relationType=relationType,
            status=status,
            channel = channel,
            memberType = memberType,
            communicationLanguage = communicationLanguage,
            sourceCode = sourceCode,
            hesCode = hesCode,
            gameOpen = gameOpen,
            mernisClub = mernisClub,
            transferOpen = transferOpen
        )
    }

    /**
     * The layout starts with three strings and two serialized dates. The private constructor reads
     * them back at the same positions.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(memberId)
        dest.writeString(name)
        dest.writeString(surname)
        // LocalDateTime is written through writeSerializable, which uses Java serialization rather
        // than a string or epoch form. The reader casts the result back to LocalDateTime?.
        dest.writeSerializable(startDate)
        dest.writeSerializable(birthDate)
        dest.writeString(ssn)
        // A null sex writes only 0. Otherwise it writes 1 followed by the gender's own parcel
        // data, which PassengerGender.CREATOR reads back.
        sex.let { gender ->
            when (gender) {
                null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    gender.writeToParcel(dest, flags)
                }
            }
        }

        dest.writeString(nationality)
        dest.writeString(maritalStatus)
        dest.writeSerializable(marriageDate)
        dest.writeString(placeOfBirth)

        dest.writeString(prefix)
        dest.writeString(referringMemberId)
        dest.writeString(relatedMemberId)
        dest.writeString(relationType)
        dest.writeString(status)
        dest.writeString(channel)
        dest.writeString(memberType)
        dest.writeString(communicationLanguage)
        dest.writeString(sourceCode)
        // hesCode is the last plain string. The three Boolean blocks follow it in the order
        // gameOpen, mernisClub, transferOpen.
        dest.writeString(hesCode)

        // A false gameOpen writes 1 then 0, a true one writes 1 then 1, and a null one writes only
        // 0. The reader checks the first int before reading the second.
        gameOpen.let { open ->
            when (open) {
                null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    dest.writeInt(if (open) 1 else 0)
                }
            }
        }
        mernisClub.let { club ->
            when (club) {
                null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    dest.writeInt(if (club) 1 else 0)
                }
            }
        }

        // transferOpen is the final value in the parcel. A new field must be appended after it
        // here and read at the same position in the private Parcel constructor.
        transferOpen.let { transfer ->
            when (transfer) {
                null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    dest.writeInt(if (transfer) 1 else 0)
                }
            }
        }

    }
}
