/*
 * Base presenter for membership screens. It requests the overall member profile and receives
 * responses as TypedTag events on the event bus. Profile responses are stored in SessionManager2
 * and passed to storeMemberSession, which subclasses can extend; CheckinFlight responses go to
 * onErrorResponse. logout sends the logout request, clears the local session and trackers at once,
 * and then calls the subclass's onLoggedOut.
 */
package com.lorberix.mea.pegasus.ui.membership.login

import org.greenrobot.eventbus.Subscribe
import com.lorberix.mea.pegasus.api.MemberApi
import app.connect.AppConnectManager
import api.dto.CheckinFlight
import api.dto.LogoutRequest
import api.dto.MemberOverallProfileResponse
import animation.enqueueWithTag
import app.model3.MemberCardDetail
import app.model3.PgsMemberProfile
import mvp2.BackNavigationWarningHost
import app.network3.RetrofitProvider
import app.network3.ServiceError
import app.network3.TypedTag
import app.base.dialog.BaseDialogPresenter
import app.analytics6.AnalyticsTracker
import app.session.SessionManager2
import app.util4.PriceUtils

abstract class MembershipBasePresenter<V : BackNavigationWarningHost> : BaseDialogPresenter<V>(), PgsResponseListener {

    override fun requestMemberDetails(tag: String, showLoading: Boolean) {
        if (showLoading) {
            loadingScreenDisplayer.show()
        }

        // The result is not returned here; it is posted on the event bus with the given tag and
        // arrives in onPGSResponse.
        RetrofitProvider.getApi(MemberApi::class)
            .getOverallMemberProfile()
            .enqueueWithTag(
                getEventBus(),
                tag
            )
    }

    /**
     * Called at the end of logout, after the local session and trackers are cleared.
     */
    abstract fun onLoggedOut()

    /**
     * Override this method to handle the error response as required
     */
    open fun onErrorResponse(errorResponse: CheckinFlight, tag: String) {

    }

    /**
     * Runs after handleSuccessResponse has stored the profile and card. Missing profile fields are
     * passed on as null, and the points are rounded through PriceUtils.
     */
    open fun storeMemberSession(response: MemberOverallProfileResponse, tag: String) {
        val memberProfile = response.memberProfileResponse?.member
        AppConnectManager.identifyUserWithAttributes(
            updatedName = memberProfile?.name,
            updatedSurname = memberProfile?.surname,
            customerId = response.memberProfileResponse?.contactNumber?.fullPhoneNumber,
            totalPoints = PriceUtils.roundDouble(response.memberCardDetailResponse?.totalPoints)
        )
    }

    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
        if (super.onDialogButtonClick(dialogTag, buttonTag)) return true

        var result = false

        // Any button on the member profile dialog logs the user out, and the click counts as
        // handled.
        if (dialogTag == "requestTagMemberProfile") {
            logout()
            result = true
        }

        return result
    }

    fun logout() {
        // A missing refresh token is sent as an empty string rather than skipping the request.
        val refreshToken = SessionManager2.tokenRefresh.orEmpty()

        val logoutRequest = LogoutRequest(refreshToken = refreshToken)
        enqueueCall(
            RetrofitProvider.getApi(MemberApi::class).logout(logoutRequest),
            "requestTagLogout",
            false
        )

        // The local session is cleared right after the request is queued, without waiting for its
        // result. Errors for the logout tag are then ignored in onDialogErrorReceived.
        SessionManager2.clearSession()
        AppConnectManager.clearUser()
        AnalyticsTracker.trackLogout()

        onLoggedOut()
    }

    override fun onDialogErrorReceived(error: ServiceError): Boolean {
        return if (error.responseTag == "requestTagLogout") {
            true
        } else {
            super.onDialogErrorReceived(error)
        }
    }

    @Subscribe
    override fun onPGSResponse(typedTag: TypedTag<*>) {
        // The loading screen is dismissed for every event, including types neither branch handles.
        loadingScreenDisplayer.dismiss()

        // A tag that is not a String is passed on as an empty string.
        when (typedTag.type) {
            is MemberOverallProfileResponse -> handleSuccessResponse(typedTag.type, typedTag.tag as? String ?: "")
            is CheckinFlight -> handleErrorResponse(typedTag.type, typedTag.tag as? String ?: "")
        }
    }

    fun handleErrorResponse(
        errorResponse: CheckinFlight,
        tag: String
    ) {
        onErrorResponse(errorResponse, tag)
    }

    /**
     * Stores the member profile and card details in the session.
     * @param tag tag of request
     */
    fun handleSuccessResponse(response: MemberOverallProfileResponse, tag: String) {
        // Each part is stored only when present, so a response without card details leaves any
        // earlier card in the session.
        response.memberProfileResponse?.let {
            val memberProfile = PgsMemberProfile(it)
            SessionManager2.memberProfile = memberProfile
        }
        response.memberCardDetailResponse?.let {
            val memberCardDetails = MemberCardDetail(it)
            SessionManager2.memberCardDetail = memberCardDetails
        }
        storeMemberSession(response, tag)
    }
}
