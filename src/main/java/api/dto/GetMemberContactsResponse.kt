/*
 * Response that holds a member's list of contacts.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * memberContactList may be null.
 */
data class GetMemberContactsResponse(
    @SerializedName("memberContactList")
    var memberContactList: List<MemberContact>?
)
