/*
 * Holds a member's profile: the member record, email, phone, address, consent, contacts, related
 * members, passport data and a last-login flag, with a Gson key on each field. It is built either
 * from a MemberProfileResponse, which converts each nested DTO into its model type, or from a
 * Parcel. writeToParcel and createFromParcel share one layout. Each nullable field is a 0/1
 * presence flag followed by its value, each list is a flag, a size and its elements, and the
 * Boolean ends the layout as an Int.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.MemberProfileResponse
import app.util4.orFalse
import com.google.gson.annotations.SerializedName

/**
 * The SerializedName values are the JSON keys Gson uses, so renaming a property leaves the JSON
 * unchanged, while editing a key changes it.
 */
data class PgsMemberProfile(
    @SerializedName("b") val member: PgsMember?,
    @SerializedName("c") var email: PGSMemberEmail?,
    @SerializedName("d") val contactNumber: MemberContactNumber?,
    @SerializedName("e") var address: MemberAddress?,
    @SerializedName("f") val memberConsent: MemberConsent?,
    @SerializedName("g") var memberContactList: List<MemberContact>?,
    @SerializedName("h") var memberContactRelationshipList: List<PgsMember>?,
    @SerializedName("i") val passportInfo: UpdateMemberPassport?,
    @SerializedName("j") val lastLoginFromDevice: Boolean
) : Parcelable {
    /**
     * A null part of the response stays null here. Each list is mapped element by element, so an
     * empty list stays an empty list rather than becoming null.
     */
    constructor(memberProfileResponse: MemberProfileResponse) : this(
        member = memberProfileResponse.member?.run { PgsMember(this) },
        email = memberProfileResponse.email?.run { PGSMemberEmail(this) },
        contactNumber = memberProfileResponse.contactNumber?.run { MemberContactNumber(this) },
        address = memberProfileResponse.address?.run { MemberAddress(this) },
        memberConsent = memberProfileResponse.memberConsent?.run { MemberConsent(this) },
        memberContactList = memberProfileResponse.memberContactList?.run { map { MemberContact(it) } },
        memberContactRelationshipList = memberProfileResponse.memberContactRelationshipList?.run { map { PgsMember(it) } },
        passportInfo = memberProfileResponse.passportInfo?.run { UpdateMemberPassport(this) },
        lastLoginFromDevice = memberProfileResponse.lastLoginFromDevice.orFalse()
    )

    override fun describeContents() = 0

    /**
     * Fields are written in declaration order: member, email, contactNumber, address,
     * memberConsent, both lists, passportInfo, then lastLoginFromDevice. createFromParcel reads
     * them back in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (member == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            member.writeToParcel(parcel, flags)
        }
        if (email == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // email is a var, so Kotlin cannot smart-cast it after the null check, which is why a
            // safe call is used. The same holds for address and for the two lists below, which use
            // !!.
            email?.writeToParcel(parcel, flags)
        }

        if (contactNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contactNumber.writeToParcel(parcel, flags)
        }
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address?.writeToParcel(parcel, flags)
        }
        if (memberConsent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            memberConsent.writeToParcel(parcel, flags)
        }
        // For two contacts this writes 1, then 2, then the two contact payloads. An empty list
        // writes 1 and 0 and reads back as an empty list, not null.
        if (memberContactList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(memberContactList!!.size)
            memberContactList!!.forEach { it.writeToParcel(parcel, flags) }
        }
        if (memberContactRelationshipList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(memberContactRelationshipList!!.size)
            memberContactRelationshipList!!.forEach { it.writeToParcel(parcel, flags) }
        }
        if (passportInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            passportInfo.writeToParcel(parcel, flags)
        }
        // The Boolean is stored as 1 or 0, and on reading any non-zero value means true.
        parcel.writeInt(if (lastLoginFromDevice) 1 else 0)
    }

    /**
     * The companion's name, CREATOR, provides the static field that Android's Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<PgsMemberProfile> {
        override fun createFromParcel(parcel: Parcel): PgsMemberProfile {

            val member = if (parcel.readInt() == 0) null else PgsMember.CREATOR.createFromParcel(parcel)
            val email = if (parcel.readInt() == 0) null else PGSMemberEmail.CREATOR.createFromParcel(parcel)
            val contactNumber = if (parcel.readInt() == 0) null else MemberContactNumber.CREATOR.createFromParcel(parcel)
            val address = if (parcel.readInt() == 0) null else MemberAddress.CREATOR.createFromParcel(parcel)
            val memberConsent = if (parcel.readInt() == 0) null else MemberConsent.CREATOR.createFromParcel(parcel)
            // The Int read after the presence flag is the element count. List(size) calls the
            // creator that many times in order, and each call consumes one element's data from the
            // Parcel.
            val memberContactList = if (parcel.readInt() == 0)
                null
            else
                List(parcel.readInt()) { MemberContact.CREATOR.createFromParcel(parcel) }
            // Relationship entries are PgsMember values, rebuilt with the same creator used for
            // member.
            val memberContactRelationshipList = if (parcel.readInt() == 0)
                null
            else
                List(parcel.readInt()) { PgsMember.CREATOR.createFromParcel(parcel) }

            val passportInfo = if (parcel.readInt() == 0) null else UpdateMemberPassport.CREATOR.createFromParcel(parcel)
            val lastLoginFromDevice = parcel.readInt() != 0

            return PgsMemberProfile(
                member = member,
                email = email,
                contactNumber = contactNumber,
                address = address,
                memberConsent = memberConsent,
                memberContactList = memberContactList,
                memberContactRelationshipList = memberContactRelationshipList,
                passportInfo = passportInfo,
                lastLoginFromDevice = lastLoginFromDevice
            )
        }

        override fun newArray(size: Int): Array<PgsMemberProfile?> {
            return arrayOfNulls(size)
        }
    }
}
