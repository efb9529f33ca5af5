/*
 * Declares one call that fetches member game information, needing only a tag as input.
 */
package app.api2

import api.dto.GetMemberGameInformationResponse
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

interface StationApi {

    fun getMemberGameInformation(tag: String): Flow<ViewState<GetMemberGameInformationResponse>>

}
