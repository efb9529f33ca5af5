/*
 * Adds a member contact, then on the contact reload works out the new contact's seqId, stores the
 * reloaded list in the session and notifies with that id.
 */
package app.membership

import app.network3.RetrofitProvider
import api.dto.CreateMemberContactRequest
import app.model3.MemberContact
import app.savedaccounts.SavedAccountItemModel
import app.session.SessionManager2
import analytics2.AnalyticsTracker
import com.lorberix.mea.pegasus.api.MemberApi

class MemberContactCreatePresenter : MemberContactsPresenter() {

    override fun onMemberContactsLoaded(memberContacts: List<MemberContact>) {
        // List minus drops every seqId already stored, so loaded [4, 7, 9] against stored [4, 7]
        // leaves [9]; this must run before updateMemberProfile replaces the stored list.
        val added = memberContacts.map { it.seqId } - (SessionManager2.memberProfile?.memberContactList ?: emptyList()).map { it.seqId }
        // Throws when the difference is empty or its first seqId is null.
        val addedContactId = added.first()!!
        SessionManager2.updateMemberProfile {
            memberContactList = memberContacts
        }
        notifyAccountsUpdated(addedContactId)
    }

    override fun displayItem(model: SavedAccountItemModel) {
        AnalyticsTracker.trackFunctionEvent("Membership Actions", "Add New Account")
        val createMemberContactObservable = RetrofitProvider.api(MemberApi::class).createMemberContact(CreateMemberContactRequest(model.toPassenger()))
        executeRequest(createMemberContactObservable)
    }
}
