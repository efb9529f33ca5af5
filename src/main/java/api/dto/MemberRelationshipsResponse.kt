/*
 * Wraps a nullable list of related Member entries.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class MemberRelationshipsResponse(
    @SerializedName("memberRelationshipList") var memberRelationshipList: List<Member>? = null
)
