/*
 * Hosts the login screen, built from a LoginModel passed in the fragment arguments. It passes the
 * login view's and dialogs' callbacks on to LoginPresenter. It asks FingerprintHelper whether
 * fingerprint login is offered, enrolled and activated. onViewCreated sets up the layout, renders
 * the model, attaches the listener and sets up the info card. onStart hands the argument model to
 * the presenter each time the fragment starts.
 */
package com.lorberix.mea.pegasus.ui.membership.login

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import animation.setVisible
import app.cards.LoginFlowListener
import com.lorberix.mea.pegasus.core.dialog.FingerprintScanDialog
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.LoginFragmentBinding
import app.dialog.ErrorDialogListener
import app.fingerprint.FingerprintHelper
import javax.inject.Inject
import app.util2.KeyboardUtils
import app.localization.LocalizedStrings
import app.model3.PhoneNumber
import unnamed.ExtraDelegate
import app.login.di.LoginModel
import app.login.di.LoginBannerType

@AndroidEntryPoint
class LoginFragment :
	Hilt_LoginFragment<LoginView, LoginPresenter, LoginFragmentBinding>(),
	LoginView,
	LoginFlowListener,
	ErrorDialogListener {

	companion object {
		/**
		 * The simple class name, e.g. "LoginFragment", serves as the fragment tag.
		 */
		val tag = LoginFragment::class.java.simpleName

		/**
		 * Use this factory to create the fragment: the model delegate casts the "KEY_MODEL"
		 * argument to LoginModel, and a missing argument fails that cast.
		 */
		fun newInstance(model: LoginModel): LoginFragment {
			val fragment = LoginFragment()
			val bundle = Bundle().apply { putParcelable("KEY_MODEL", model) }
			fragment.arguments = bundle
			return fragment
		}
	}

	@Inject
	lateinit var injectedPresenter: LoginPresenter

	// Login model handed over through the fragment arguments
	private val model: LoginModel by ExtraDelegate { _, _ ->
		arguments?.getParcelable<Parcelable>("KEY_MODEL") as LoginModel
	}

	override fun createPresenter(): LoginPresenter = injectedPresenter

	/**
	 * This is read fresh on every access and calls requireContext, so it throws when the fragment
	 * is not attached.
	 */
	override val isPassengerFlow get() = FingerprintHelper.shouldOfferFingerprint(requireContext())

	/**
	 * Each view or dialog callback maps to exactly one presenter call, e.g. onRetry runs
	 * checkLoginFlow and onDismiss opens country search.
	 */
	override fun showPhoneVerification(phone: PhoneNumber) = presenter.onForgotPassword(phone)

	override fun onClose() = presenter.loginWithFingerprint()

	override fun onDismiss() = presenter.openCountrySearch()

	override fun onRetry() = presenter.checkLoginFlow()

	override fun showSignUp() = presenter.showLoginForm()

	override fun showForgotPassword() {
		// The keyboard is hidden before the presenter moves to the phone-number step.
		KeyboardUtils.hideKeyboard(activity)
		presenter.showPhoneNumber()
	}

	override fun loginWithPassword(phone: PhoneNumber, password: String) {
		presenter.loginWithCredentials(phone, password)
	}

	override fun focusPassword() {
		// Using childFragmentManager ties the dialog's lifetime to this fragment.
		FingerprintScanDialog().showDialog(childFragmentManager)
	}

	override fun hasSavedAccount() = FingerprintHelper.hasEnrolledFingerprints(requireContext())

	override fun isFingerprintLoginAvailable() = FingerprintHelper.isActivated(requireContext())

	override fun showError(errorMessage: String, retryEnabled: Boolean) {
		presenter.showLoginError(errorMessage, retryEnabled)
	}

	override fun renderLoginModel(model: LoginModel) {
		binding.loginView.model = model
	}

	/**
	 * This reads the model back from the view, so it reflects what the user has edited, unlike the
	 * argument model.
	 */
	override val loginModel: LoginModel get() = binding.loginView.model

	// The number typed so far: a typed number keeps the country the member chose.
	override val searchQuery: String? get() = loginModel.phoneNumber.phoneNumber

	override fun showForgotPasswordScreen() {
		generalDialogBuilder.showGeneralInteractiveDialog {
			// The tag lets the dialog-button handler tell this warning apart from other dialogs.
			setDialogTag("TAG_FORGOT_PASSWORD_NAVIGATION_WARNING")
			setTitle(LocalizedStrings.getString(R.string.general_warning_title))
			setMessage(LocalizedStrings.getString(R.string.general_terminatingCurrentFlow_label))
		}
	}

	override fun onStart() {
		super.onStart()

		// Each start resends the original argument model to the presenter, not the one edited in
		// the view.
		presenter.setLoginModel(model)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// An embedded login keeps its default layout; a standalone one sets the toolbar title
		// (empty when null), compat padding and wrap-content height.
		if (!model.isEmbedded) {
			toolbarHost.setTitle2(model.title.orEmpty())

			binding.loginView.useCompatPadding = true

			binding.loginView.layoutParams = binding.loginView.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
		}

		// The model is rendered before the listener is attached, and the two helpers below read
		// the same argument model.
		renderLoginModel(model)
		binding.loginView.setListener(this)
		bindMoreOptionsCard()
		applyTravelInformationLayout()
	}

	fun bindMoreOptionsCard() {
		// For example, source "TRAVEL_INFORMATION" or banner PNR_RESTRICTED hides the card, while
		// any other pair shows it. The early return leaves a hidden card with no click listener.
		val canShowMoreOptionsCard = model.source != "TRAVEL_INFORMATION" && model.bannerType != LoginBannerType.PNR_RESTRICTED
		binding.bolBolInfo.root.setVisible(canShowMoreOptionsCard)
		if (!canShowMoreOptionsCard) {
			return
		}

		binding.bolBolInfo.apply {
			root.setOnClickListener {
				openUrl(LocalizedStrings.getString(R.string.general_bolbol_url))
			}

			title.text = LocalizedStrings.getString(R.string.general_moreOptions_bolbolInformation_title)
            subTitle.text = LocalizedStrings.getString(R.string.general_moreOptions_bolbolInformation_message)
			leftIcon.setImageResource(R.drawable.v2_ic_detailed_medium_bol_bol_yellow)
			rightIcon.setImageResource(R.drawable.ic_chevron_right)
		}
	}

	fun applyTravelInformationLayout() {
		// Only the travel-information source switches the login view to its info text style.
		if (model.source == "TRAVEL_INFORMATION") {
			binding.loginView.applyInfoTextStyle()
		}
	}

	override fun getLayoutResId() = R.layout.fragment_login

	override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
		LoginFragmentBinding.inflate(inflater, container, false)
}
