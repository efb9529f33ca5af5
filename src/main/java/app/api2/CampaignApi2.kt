/*
 * Declares one call, inviteMember, whose only input is the tag string.
 */
package app.api2

import api.dto.InviteMemberResponse
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

interface CampaignApi2 {

    fun inviteMember(tag: String): Flow<ViewState<InviteMemberResponse>>
}
