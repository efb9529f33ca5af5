/*
 * Creates a child account: displayItem logs an analytics event, converts the item to account
 * details for a related-member create request through MemberApi and runs it with executeRequest,
 * while the relationship reload comes from MemberRelationshipsPresenter.
 */
package app.membership

import app.network3.RetrofitProvider
import api.dto.CreateRelatedMemberRequest
import app.savedaccounts.SavedAccountItemModel
import analytics2.AnalyticsTracker
import com.lorberix.mea.pegasus.api.MemberApi

class ChildAccountCreatePresenter : MemberRelationshipsPresenter() {

    override fun displayItem(model: SavedAccountItemModel) {
        AnalyticsTracker.trackFunctionEvent("Membership Actions", "Add New Child Account")
        val offerObservable = RetrofitProvider.api(MemberApi::class).createRelatedMember(CreateRelatedMemberRequest(model.toAccountDetails()))
        executeRequest(offerObservable)
    }

}
