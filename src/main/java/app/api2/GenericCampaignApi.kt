/*
 * Declares one call that returns campaigns as a List of Campaign inside ViewState, needing only a
 * tag.
 */
package app.api2

import app.campaign2.Campaign
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

interface GenericCampaignApi {

    fun getGenericCampaigns(tag:String):Flow<ViewState<List<Campaign>>>

}
