/*
 * Bundles a member's profile parts, from contact details and consent to passport data and a
 * last-device login flag, each optional.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so both lists start empty when their keys are missing, but an
 * explicit JSON null still sets them to null.
 */
data class MemberProfileResponse(
    @SerializedName("contactNumber")
    val contactNumber: MemberContactNumber? = null,
    @SerializedName("member")
    val member: Member? = null,
    @SerializedName("email")
    val email: MemberEmail? = null,
    @SerializedName("address")
    val address: MemberAddress? = null,
    @SerializedName("memberConsent")
    val memberConsent: MemberConsent? = null,
    @SerializedName("memberContactList")
    val memberContactList: List<MemberContact>? = arrayListOf(),
    @SerializedName("passportInfo")
    val passportInfo: UpdateMemberPassportType? = null,
    @SerializedName("memberContactRelationshipList")
    val memberContactRelationshipList: List<Member>? = arrayListOf(),
    @SerializedName("lastLoginFromDevice")
    val lastLoginFromDevice: Boolean? = null
) {
}
