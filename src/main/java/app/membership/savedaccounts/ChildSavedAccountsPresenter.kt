/*
 * Specialises the saved-accounts presenter for child accounts, which come from member
 * relationships rather than member contacts. Requests go out through executeRequest, and their
 * responses arrive through EventBus subscriber methods. onResponseMemberRelationships writes the
 * fetched list into the session profile, and the accounts getter and later refreshes read it back
 * from there. Removal deletes by memberId.
 */
package app.membership.savedaccounts

import android.content.Intent
import api.dto.DeleteMemberRequest
import api.dto.MemberRelationshipsResponse
import app.model3.PgsMember
import app.network3.RetrofitProvider
import app.savedaccounts.SavedAccountItemModel
import app.session.SessionManager2
import analytics2.AnalyticsTracker
import com.lorberix.mea.pegasus.api.MemberApi
import com.lorberix.mea.pegasus.ui.membership.settings.savedaccounts.detail.SavedAccountDetailActivity
import org.greenrobot.eventbus.Subscribe
import membership.savedaccount.SavedAccountDetailModel

class ChildSavedAccountsPresenter : SavedAccountsPresenter() {
    override fun deleteAccount(model: SavedAccountItemModel?) {
        executeRequest(
            RetrofitProvider.getApi(MemberApi::class).deleteMember(
                DeleteMemberRequest(model?.memberId)
            )
        )
    }

    override fun loadAccounts() {
        executeRequest(
            RetrofitProvider.getApi(MemberApi::class).getMemberRelationships()
        )
    }

    override fun trackRemoval() {
        AnalyticsTracker
            .trackFunctionEvent("Membership Actions", "Remove Child Account")
    }

    override val accounts: ArrayList<SavedAccountItemModel>
        get() {
            val profile = SessionManager2.memberProfile
            // Rebuilt from the session on every access, so it reflects the last stored
            // relationship list.
            return SavedAccountMapper.fromMembers(profile?.memberContactRelationshipList)
        }

    override fun openAccount(model: SavedAccountItemModel) {
        view.onNavigationEvent(
            SavedAccountDetailActivity.newIntent(
                SavedAccountDetailModel(view.accountType, model)
            )
        )
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        // Does not call super, so the base handling of request code 65471 is skipped here; only
        // 65509 with OKAY redraws from the session.
        if (requestCode == 65509 && resultCode == "OKAY") {
            view.showAccounts(accounts)
        }
    }

    @Subscribe
    fun onResponseMemberRelationships(response: MemberRelationshipsResponse) {
        loadingScreenDisplayer.dismiss()
        val memberContacts: MutableList<PgsMember> = ArrayList()
        val responseMemberContactList = response.memberRelationshipList
        // A null list from the server leaves memberContacts empty, and storing it clears the saved
        // relationships.
        if (responseMemberContactList != null) {
            for (contactListItem in responseMemberContactList) {
                memberContacts.add(PgsMember(contactListItem))
            }
        }
        // Stored before rendering so that accounts and later refreshes see the same list that is
        // shown.
        SessionManager2.updateMemberProfile {
            memberContactRelationshipList = memberContacts
        }
        view.showAccounts(SavedAccountMapper.fromMembers(memberContacts))
    }
}
