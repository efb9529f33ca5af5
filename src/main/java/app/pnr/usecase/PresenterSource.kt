package app.pnr.usecase

import api.dto.InviteMemberResponse
import app.api2.CampaignApi2
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

/**
 * Invites a friend to the loyalty programme; the call's errors carry this class's name as their
 * origin.
 */
class PresenterSource(private val repository: CampaignApi2) : ClassNameHolder() {

    fun stateFlow(): Flow<ViewState<InviteMemberResponse>> = repository.inviteMember(className)

    fun errorOrigin(): String = className
}
