/*
 * Carries the member id for a delete-member request as one JSON field.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class DeleteMemberRequest(@SerializedName("memberId") val memberId: String?)
