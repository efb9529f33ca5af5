/*
 * Declares getPortMatrix, which takes the last update moment as a Long plus a tag.
 */
package app.api2

import api.dto.PortMatrixResponse
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

interface UpdatesApi {

    fun getPortMatrix(lastUpdatedDateTime: Long, tag: String): Flow<ViewState<PortMatrixResponse>>

}
