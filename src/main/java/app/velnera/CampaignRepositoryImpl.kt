/*
 * Builds the generic campaign list from the CMS API as a flow of ViewState, turning the API result
 * into Success or Error.
 */
package app.velnera

import app.api2.CampaignRepository
import app.campaign2.Campaign
import app.common.error.ResultException
import app.common.result.ViewState
import app.network3.collectResult
import app.session.SessionManager
import com.lorberix.mea.pegasus.api.CampaignApi
import com.lorberix.mea.pegasus.network.cms.CMSApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class CampaignRepositoryImpl(
    private val cmsApi: CMSApi,
    private val campaignApi: CampaignApi,
    private val sessionManager: SessionManager
) : CampaignRepository {

    override fun getGenericCampaigns(tag: String): Flow<ViewState<List<Campaign>>> = flow {
        // collectResult takes a success callback and an error callback. A null campaigns field
        // becomes an empty list, and failures carry the caller's tag.
        cmsApi.getGenericCampaigns2().collectResult({ response ->
            val campaigns = response.data.campaigns.orEmpty()
            emit(
                ViewState.Success(
                    campaigns.toList()
                )
            )
        }, { error ->
            emit(
                ViewState.Error(
                    ResultException(error.error),
                    tag
                )
            )
        })
    }
}
