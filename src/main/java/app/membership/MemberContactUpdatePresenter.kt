/*
 * Saves edits to an existing member contact, and when the reloaded contact list arrives it stores
 * the list in the session and notifies without an id, unlike the create flow.
 */
package app.membership

import app.network3.RetrofitProvider
import api.dto.CreateMemberContactRequest
import app.model3.MemberContact
import app.savedaccounts.SavedAccountItemModel
import app.session.SessionManager2
import analytics2.AnalyticsTracker
import com.lorberix.mea.pegasus.api.MemberApi

class MemberContactUpdatePresenter : MemberContactsPresenter() {

    override fun onMemberContactsLoaded(memberContacts: List<MemberContact>) {
        SessionManager2.updateMemberProfile {
            memberContactList = memberContacts
        }
        notifyAccountsUpdated()
    }

    override fun displayItem(model: SavedAccountItemModel) {
        // Logs the same "Save" event as the basic profile update.
        AnalyticsTracker.trackFunctionEvent("Membership Actions", "Save")
        val memberApi = RetrofitProvider.api(MemberApi::class)
        // The item's contact is sent with its own title.
        val savedAccounts = model.toPassenger()
        // The update endpoint takes the same request type as creation.
        val updateCreateMemberContactRequestObservable = memberApi.updateMemberContact(CreateMemberContactRequest(savedAccounts))
        executeRequest(updateCreateMemberContactRequestObservable)
    }
}
