/*
 * Saves a member's basic profile: displayItem logs a "Save" analytics event, sends the item's
 * member in an update request through MemberApi and passes the observable to executeRequest, while
 * the relationship reload comes from MemberRelationshipsPresenter.
 */
package app.membership

import app.network3.RetrofitProvider
import api.dto.UpdateBasicMemberProfileRequest
import app.savedaccounts.SavedAccountItemModel
import analytics2.AnalyticsTracker
import com.lorberix.mea.pegasus.api.MemberApi

class BasicProfileUpdatePresenter : MemberRelationshipsPresenter() {

    override fun displayItem(model: SavedAccountItemModel) {
        AnalyticsTracker.trackFunctionEvent("Membership Actions", "Save")
        val offerObservable = RetrofitProvider.api(MemberApi::class).updateBasicMemberProfile(UpdateBasicMemberProfileRequest(model.member))
        executeRequest(offerObservable)
    }
}
