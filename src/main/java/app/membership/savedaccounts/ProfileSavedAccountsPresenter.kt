/*
 * Specialises the saved-accounts presenter for profile contacts, which are keyed by seqId instead
 * of memberId. Deletion and loading go through executeRequest. onResponseMemberContacts, an
 * EventBus subscriber, stores the fetched contacts in the session profile before showing them.
 * Opening an account goes to the profile details screen. Returning from the detail screen with an
 * updated item reopens that item's profile details, looked up in the session list.
 */
package app.membership.savedaccounts

import android.content.Intent
import api.dto.DeleteMemberContactRequest
import api.dto.GetMemberContactsResponse
import app.model3.MemberContact
import app.network3.RetrofitProvider
import app.savedaccounts.SavedAccountItemModel
import app.session.SessionManager2
import analytics2.AnalyticsTracker
import com.lorberix.mea.pegasus.api.MemberApi
import com.lorberix.mea.pegasus.ui.membership.settings.savedaccounts.detail.SavedAccountDetailActivity
import com.lorberix.mea.pegasus.ui.membership.settings.savedaccounts.profiledetail.SavedAccountProfileDetailsActivity
import org.greenrobot.eventbus.Subscribe

class ProfileSavedAccountsPresenter : SavedAccountsPresenter() {
    override fun deleteAccount(model: SavedAccountItemModel?) {
        executeRequest(
            RetrofitProvider.getApi(MemberApi::class).deleteMemberContact(
                DeleteMemberContactRequest(model?.seqId)
            )
        )
    }

    override fun loadAccounts() {
        executeRequest(
            RetrofitProvider.getApi(MemberApi::class).getMemberContacts()
        )
    }

    override fun trackRemoval() {
        AnalyticsTracker
            .trackFunctionEvent("Membership Actions", "Remove Account")
    }

    override val accounts: ArrayList<SavedAccountItemModel>
        get() {
            val profile = SessionManager2.memberProfile
            return SavedAccountMapper.fromMemberContacts(profile?.memberContactList)
        }

    override fun openAccount(model: SavedAccountItemModel) {
        openAccountDetail(model)
    }

    /**
     * Passes the account type as its ordinal, unlike the child presenter, which passes it inside a
     * SavedAccountDetailModel to a different screen.
     */
    fun openAccountDetail(model: SavedAccountItemModel) {
        view.onNavigationEvent(
            SavedAccountProfileDetailsActivity.createIntent(
                view.accountType.ordinal,
                model
            )
        )
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        // super runs first, so request code 65471 still triggers the authorization check here.
        super.onActivityResultReceived(requestCode, resultCode, data)
        if (requestCode == 65509 && resultCode == "OKAY") {
            val seqId = SavedAccountDetailActivity.getUpdatedItemSeqId(data)
            // Requires an account with the returned seqId in the session list; if none matches,
            // the !! throws.
            val accountUpdated = accounts.find { model -> model.seqId == seqId }!!
            openAccountDetail(accountUpdated)
        }
    }

    @Subscribe
    fun onResponseMemberContacts(response: GetMemberContactsResponse) {
        loadingScreenDisplayer.dismiss()
        val memberContacts: MutableList<MemberContact> = ArrayList()
        val responseMemberContactList = response.memberContactList
        // A null list from the server stores an empty contact list, clearing the saved contacts.
        if (responseMemberContactList != null) {
            for (contactListItem in responseMemberContactList) {
                memberContacts.add(MemberContact(contactListItem))
            }
        }
        SessionManager2.updateMemberProfile {
            memberContactList = memberContacts
        }
        view.showAccounts(SavedAccountMapper.fromMemberContacts(memberContacts))
    }
}
