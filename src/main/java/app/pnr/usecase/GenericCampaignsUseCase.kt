/*
 * Loads the generic campaign list from GenericCampaignApi as a Flow of ViewState.
 */
package app.pnr.usecase

import app.api2.GenericCampaignApi
import app.base2.ClassNameHolder
import app.campaign2.Campaign
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class GenericCampaignsUseCase(
    private val repository: GenericCampaignApi
) : ClassNameHolder() {

    /**
     * Takes no input beyond the inherited className.
     */
    fun execute(): Flow<ViewState<List<Campaign>>> =
        repository.getGenericCampaigns(className)

}
