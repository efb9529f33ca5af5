package app.api2

import app.campaign2.Campaign
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

interface GenericCampaignApi {

    /**
     * Every level may be null: the Flow, the state, the list and each Campaign.
     */
    fun getGenericCampaigns(tag:String):Flow<ViewState<List<Campaign?>?>?>?

}
