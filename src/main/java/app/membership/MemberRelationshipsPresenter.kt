/*
 * Shared base for relationship-based account screens: after the success dialog it refetches member
 * relationships, and the event bus response is mapped to PgsMember models, stored in the session
 * and announced through notifyAccountsUpdated.
 */
package app.membership

import app.network3.RetrofitProvider
import api.dto.MemberRelationshipsResponse
import org.greenrobot.eventbus.Subscribe
import membership.savedaccount.BaseSavedAccountDetailPresenter
import app.model3.PgsMember
import app.session.SessionManager2
import com.lorberix.mea.pegasus.api.MemberApi

abstract class MemberRelationshipsPresenter : BaseSavedAccountDetailPresenter() {

    override fun onSuccessDialogConfirmed() {
        executeRequest(RetrofitProvider.api(MemberApi::class).getMemberRelationships())
    }

    @Subscribe
    fun onResponseMemberRelationships(response: MemberRelationshipsResponse) {
        loadingScreenDisplayer.dismiss()
        // A null relationship list clears the stored list.
        val accounts = response.memberRelationshipList?.map {
            PgsMember(it)
        } ?: emptyList()

        SessionManager2.updateMemberProfile {
            memberContactRelationshipList = accounts
        }
        notifyAccountsUpdated()
    }

    /** Relationship forms have no phone field, so their start needs no country list. */
    override fun showInitialState() = loadCountries()

    /**
     * Left empty, so showInitialState does nothing.
     */
    override fun loadCountries() {}
}
