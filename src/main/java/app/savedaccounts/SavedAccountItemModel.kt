/*
 * Holds one saved account's editable personal details, converts them into API objects, and lets
 * Android pass the item between components as a Parcelable. toAccountDetails merges the item's own
 * identity fields with the signed-in member's settings and profile from SessionManager2, member
 * reshapes that result into a Member, and toPassenger uses only the item's own fields, phones and
 * email included. writeToParcel and SavedAccountItemCreator share one fixed field order, with
 * seqId preceded by a presence marker.
 */
package app.savedaccounts

import android.os.Parcel
import android.os.Parcelable
import api.dto.MemberRelationship
import app.model3.MemberContact
import app.date.DateWrapper
import app.model3.PassengerGender
import app.model3.PhoneNumber
import app.session.SessionManager2
import app.util4.BooleanUtils

/**
 * Every field may be null and is null by default, except hesCode, which defaults to an empty
 * string.
 */
data class SavedAccountItemModel(
    val memberId: String? = null,
    val seqId: Long? = null,
    var name: String? = null,
    var surname: String? = null,
    var birthDate: DateWrapper? = null,
    var ssn: String? = null,
    var gender: PassengerGender? = null,
    var phoneNumber: PhoneNumber? = null,
    val ffPhoneNumber: PhoneNumber? = null,
    var email: String? = null,
    var hesCode: String? = ""
) : Parcelable {

    /**
     * Only memberId, name, surname, birthDate, ssn and gender come from this item. Every other
     * field is read from the session's member settings or profile at call time, so the result
     * depends on who is signed in and is null wherever those are missing. Phone and email are left
     * out, and hesCode is the session's value, falling back to an empty string, not this item's
     * hesCode.
     */
    fun toAccountDetails() = MemberRelationship(
        memberId = memberId,
        name = name,
        surname = surname,
        registerDateTime = SessionManager2.instance.getMemberSettings()?.startDate,
        birthDate = birthDate?.toLocalDateTime(),
        ssn = ssn,
        gender = gender?.toGender(),
        nationality = SessionManager2.instance.getMemberSettings()?.nationality,
        maritalStatus = SessionManager2.instance.getMemberSettings()?.maritalStatus,
        marriageDate = SessionManager2.instance.getMemberSettings()?.marriageDate,
        placeOfBirth = SessionManager2.instance.getMemberSettings()?.placeOfBirth,
        prefix = SessionManager2.instance.getMemberSettings()?.prefix,
        referringMemberId = SessionManager2.instance.getMemberSettings()?.referringMemberId,
        currentMemberId = SessionManager2.instance.getMemberProfile()?.member?.memberId,
        relationType = SessionManager2.instance.getMemberSettings()?.relationType,
        status = SessionManager2.instance.getMemberSettings()?.status,
        channel = SessionManager2.instance.getMemberSettings()?.channel,
        memberType = SessionManager2.instance.getMemberSettings()?.memberType,
        communicationLanguage = SessionManager2.instance.getMemberSettings()?.communicationLanguage,
        sourceCode = SessionManager2.instance.getMemberSettings()?.sourceCode,
        hesCode = SessionManager2.instance.getMemberSettings()?.hesCode.orEmpty(),
        isFlyerClub = BooleanUtils.parseBoolean(SessionManager2.instance.getMemberSettings()?.gameOpen),
        isMernisClub = BooleanUtils.parseFlag(SessionManager2.instance.getMemberSettings()?.mernisClub),
        isTransferOpen = BooleanUtils.parseFlag(SessionManager2.instance.getMemberSettings()?.transferOpen)
    )

    /**
     * The item as the member a basic-profile update sends: the same fields as toAccountDetails,
     * with the signed-in member as the related member.
     */
    val member: api.dto.Member
        get() = toAccountDetails().let {
            // Each read calls toAccountDetails again, so every new Member reflects the session at
            // that moment; currentMemberId is carried over as relatedMemberId and gender as sex.
            api.dto.Member(
                memberId = it.memberId,
                name = it.name,
                surname = it.surname,
                startDate = it.registerDateTime,
                birthDate = it.birthDate,
                ssn = it.ssn,
                sex = it.gender,
                nationality = it.nationality,
                maritalStatus = it.maritalStatus,
                marriageDate = it.marriageDate,
                placeOfBirth = it.placeOfBirth,
                prefix = it.prefix,
                referringMemberId = it.referringMemberId,
                relatedMemberId = it.currentMemberId,
                relationType = it.relationType,
                status = it.status,
                channel = it.channel,
                memberType = it.memberType,
                communicationLanguage = it.communicationLanguage,
                sourceCode = it.sourceCode,
                hesCode = it.hesCode,
                gameOpen = it.isFlyerClub,
                mernisClub = it.isMernisClub,
                transferOpen = it.isTransferOpen
            )
        }

    /**
     * The two positional nulls fill the MemberContact parameters between email and hesCode,
     * so they must stay in those positions.
     */
    fun toPassenger() = api.dto.MemberContact(
        memberId = memberId,
        seqId = seqId,
        name = name,
        surname = surname,
        sex = gender?.toGender(),
        birthDate = birthDate?.toLocalDateTime(),
        ssn = ssn,
        phone = phoneNumber?.toModel(),
        ffMemberPhone = ffPhoneNumber?.toModel(),
        email = email,
        null,
        null,
        hesCode = hesCode
    )

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcels hold values without names, so this write order must match createFromParcel exactly;
     * adding or moving a field means changing both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(memberId)
        // A Long cannot be written as null, so a marker int comes first: seqId 42 writes 1 then
        // 42, while null writes only 0.
        if (seqId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(seqId)
        }
        dest.writeString(name)
        dest.writeString(surname)
        // The nested Parcelables are read back with this class's class loader in createFromParcel.
        dest.writeParcelable(birthDate, flags)
        dest.writeString(ssn)
        dest.writeParcelable(gender, flags)
        dest.writeParcelable(phoneNumber, flags)
        dest.writeParcelable(ffPhoneNumber, flags)
        dest.writeString(email)
        dest.writeString(hesCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedAccountItemModel> = SavedAccountItemCreator()
    }

    class SavedAccountItemCreator : Parcelable.Creator<SavedAccountItemModel> {
        override fun createFromParcel(parcel: Parcel): SavedAccountItemModel =
            SavedAccountItemModel(
                memberId = parcel.readString(),
                seqId = when (parcel.readInt()) {
                    // Any marker other than 0 counts as present, so the long that follows it is
                    // read.
                    0 -> null
                    else -> parcel.readLong()
                },
                name = parcel.readString(),
                surname = parcel.readString(),
                birthDate = parcel.readParcelable(SavedAccountItemModel::class.java.classLoader),
                ssn = parcel.readString(),
                gender = parcel.readParcelable(SavedAccountItemModel::class.java.classLoader),
                phoneNumber = parcel.readParcelable(SavedAccountItemModel::class.java.classLoader),
                ffPhoneNumber = parcel.readParcelable(SavedAccountItemModel::class.java.classLoader),
                email = parcel.readString(),
                hesCode = parcel.readString()
            )

        /**
         * Backs arrays of this type during unparcelling; every slot starts as null.
         */
        override fun newArray(size: Int): Array<SavedAccountItemModel?> {
            return arrayOfNulls(size)
        }

    }
}
