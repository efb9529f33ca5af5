/*
 * Runs the shared login flow on the presenter side, with each step started by a server response or
 * a screen result. requestLogin sends the encrypted credentials. The LoginResponse2 event stores
 * the tokens and then either fetches member details, when the terms flag is true, or opens the
 * terms screen. That screen's result either sends a consent update or logs out, and the consent
 * update's empty-success event fetches member details. storeMemberSession ends the flow with
 * onLoginSuccess.
 */
package com.lorberix.mea.pegasus.ui.membership.login

import android.content.Intent
import analytics2.AnalyticsTracker
import com.lorberix.mea.pegasus.api.MemberApi
import com.lorberix.mea.pegasus.api.model.ConsentType
import com.lorberix.mea.pegasus.api.model.LoginOption
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.termsconditions.TermsConditionsActivity
import app.core.DialogListener
import api.dto.LoginRequest2
import api.dto.LoginResponse2
import api.dto.MemberOverallProfileResponse
import api.dto.UpdateMemberConsentRequest
import org.greenrobot.eventbus.Subscribe
import dortavel.DortaVelBanner
import app.flow2.LoginRequestFactory
import mvp2.BackNavigationWarningHost
import app.navigation5.NavigationEventListener
import app.network3.RetrofitProvider
import app.model3.PhoneNumber
import ir.TaggedValue
import app.session.SessionManager
import torrenor.TorreNorRepository
import app.util4.BooleanUtils

/**
 * The attached view must also implement NavigationEventListener, since onLoggedOut and
 * openTermsConditions cast it; any other view fails with ClassCastException.
 */
abstract class BaseLoginFragment<V : BackNavigationWarningHost> : MembershipBasePresenter<V>(), DialogListener, LoginCallbacks {
	override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
		// The superclass gets the first chance at every dialog click, and its result wins.
		if (super.onDialogButtonClick(dialogTag, buttonTag)) {
			return true
		}

		// Only these two tags count as handled: .let turns either branch into true, while else
		// leaves the function with false.
		return when (dialogTag) {
			"requestTagLogin" -> onLoginTagCompleted()
			"requestTagUpdateMemberConsent" -> onConsentDeclined()
			else -> return false
		}.let { true }
	}

	override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
		// A result with no data is ignored, and a missing extra reads as false, so it counts as
		// declined.
		if (requestCode == 65517 && data != null) {
			onTermsStatusResult(
				data.getBooleanExtra("keyTermsConditionsStatus", false)
			)
		}
	}

	open fun onTermsStatusResult(approved: Boolean) {
		if (approved) {
			requestMemberConsentUpdate()
		} else {
			logout()
		}
	}

	open fun onLoginTagCompleted() = Unit

	open fun onConsentDeclined() = logout()

	@Subscribe
	open fun onLoginResponse(response: LoginResponse2) {
		// The loading screen closes before any follow-up request or navigation starts.
		loadingScreenDisplayer.dismiss()

		// Both tokens are saved before handleLoginResponse issues the member-details request.
		SessionManager.apply {
			setToken(response.ffToken)
			setTokenRefresh(response.refreshToken)
		}

		DortaVelBanner.setRefreshRequired(true)
		TorreNorRepository.getTravelActions(getEventBus(), true)

		handleLoginResponse(response)
		AnalyticsTracker.trackLoginRedesign("Login Success", "Availability")
	}

	@Subscribe
	open fun onResponseEmptySuccess(response: TaggedValue): Boolean {
		if (response.tag == "requestTagUpdateMemberConsent") {
			requestMemberDetails()
			return true
		}

		return false
	}

	override fun onLoggedOut() {
		(view as NavigationEventListener).onNavigationEvent(HomePageActivity.createIntent())
	}

	open fun handleLoginResponse(response: LoginResponse2) {
		// Anything BooleanUtils does not report as true sends the member to the terms screen.
		if (BooleanUtils.isTrue(response.termsAndConditions)) {
			requestMemberDetails()
		} else {
			openTermsConditions()
		}
	}

	override fun storeMemberSession(response: MemberOverallProfileResponse, tag: String) {
		// The session is stored by the superclass before onLoginSuccess runs.
		super.storeMemberSession(response, tag)
		onLoginSuccess(response)
	}

	/**
	 * The tag comes back with the response, so callers that pass their own tag skip the
	 * "requestTagLogin" dialog branch.
	 */
	open fun requestLogin(phone: PhoneNumber, password: String, loginOption: LoginOption = LoginOption.PEGASUS, tag: String = "requestTagLogin") {
		executeRequest(
			RetrofitProvider.getApi(MemberApi::class).login(
				LoginRequest2(
					phone.toModel(),
					encrypt(password),
					LoginRequestFactory.createRequest(loginOption)
				)
			),
			tag
		)
	}

	open fun requestMemberConsentUpdate() {
		// This always sends an accepted consent, and its empty-success response reaches
		// onResponseEmptySuccess under the same tag.
		executeRequest(
			RetrofitProvider.getApi(MemberApi::class).updateMemberConsent(
				UpdateMemberConsentRequest(ConsentType.ASTERMS_AND_CONDITIONS, true)
			),
			"requestTagUpdateMemberConsent"
		)
	}

	open fun openTermsConditions() {
		val intent = TermsConditionsActivity.createNavigation()
		// Request code matched in onActivityResultReceived
		intent.requestCode = 65517

		(view as NavigationEventListener).onNavigationEvent(intent)
	}
}
