package api.dto

import com.google.gson.annotations.SerializedName

/**
 * The class represents the POJO of GetMemberInvitationLimitResponse
 */
data class GetMemberInvitationLimitResponse(

	@field:SerializedName("informationText")
	var informationText: TranslatableString? = null,

	@field:SerializedName("remainingInvitationLimitLabel")
	var remainingInvitationLimitLabel: TranslatableString? = null,

	@field:SerializedName("totalInvitationLimitLabel")
	var totalInvitationLimitLabel: TranslatableString? = null,

	@field:SerializedName("invitationLimitErrorMessage")
	var invitationLimitErrorMessage: TranslatableString? = null,

	@field:SerializedName("remainingInvitationLimit")
	var remainingInvitationLimit: Long? = null,

	@field:SerializedName("totalInvitationLimit")
	var totalInvitationLimit: Long? = null
)
