/*
 * Wraps one nullable member relationship for creating a related member.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class CreateRelatedMemberRequest(
    @SerializedName("relatedMember")
    val relatedMember: MemberRelationship?
)
