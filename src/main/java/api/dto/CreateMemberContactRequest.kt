/*
 * Wraps one optional MemberContact under the JSON key memberContact.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class CreateMemberContactRequest(@SerializedName("memberContact") val memberContact: MemberContact?)
