/*
 * Shows account settings backed by a SettingsModel that is read lazily from the fragment
 * arguments. The fingerprint, SMS and email switches are set from the model without notifying the
 * listener. A user toggle writes the new value into the model and then calls the matching
 * presenter method. The presenter can later call a revert method, which sets the switch to the
 * opposite of the model's value. Card and text clicks, retry, and dialog close are all forwarded
 * to the presenter, which drives the error, content and progress methods back on this view.
 */
package com.lorberix.mea.pegasus.ui.membership.settings

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import com.valranix.appconnect.sdk.AppConnectInternal
import com.lorberix.mea.pegasus.core.dialog.FingerprintScanDialog
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView
import com.lorberix.mea.pegasus.ui.common.toolbar.PGSLegacyToolbar
import com.renbefen.pegasus.R
import app.ui.binding.FragmentSettingsBinding
import app.dialog.ErrorDialogListener
import errorview.ErrorViewUiModel
import animation.disableTemporarily
import animation.setVisible
import app.fingerprint.FingerprintHelper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.localization.LocalizedStrings
import app.masterpass4.MasterPassSettingsPresenter
import app.masterpass4.SettingsModel
import app.masterpass4.SettingsUiViewState
import app.masterpass4.SettingsView
import app.model3.PhoneNumber
import viewbase.ViewStateHolder
import app.flow2.RememberMePrefs
import app.flow2.ResourceUtils
import app.flow2.ScrollUtils
import app.extensions.setVisibility

class SettingsFragment :
    Hilt_SettingsFragment<SettingsView, MasterPassSettingsPresenter, FragmentSettingsBinding>(),
    SettingsView, CompoundButton.OnCheckedChangeListener, ErrorDialogListener {

    /**
     * createPresenter returns this injected instance, so the base class uses the presenter Hilt
     * provides instead of building its own.
     */
    @Inject
    lateinit var injectedPresenter: MasterPassSettingsPresenter

    @Inject
    lateinit var dispatcherIO: CoroutineDispatcher

    /**
     * The non-null cast throws if the arguments hold no model. The same instance is reused for the
     * fragment's life, so values written in onCheckedChanged are the ones the revert methods later
     * read.
     */
    val settingsModel: SettingsModel by lazy {
        arguments?.getParcelable<SettingsModel>(KEY_SETTINGS_MODEL) as SettingsModel
    }

    /**
     * These getters read through binding on each access and cache no view.
     */
    val childCard: CardView
        get() = binding.fragmentSettingsLayoutChild
    val savedCard: CardView
        get() = binding.fragmentSettingsLayoutSaved
    val cardsCard: CardView
        get() = binding.fragmentSettingsLayoutCards
    val passwordCard: CardView
        get() = binding.fragmentSettingsLayoutPassword
    val terminateView: TextView
        get() = binding.fragmentSettingsTextviewTerminate
    val fingerprintCard: CardView
        get() = binding.fragmentSettingsLayoutFingerprint
    val fingerprintSwitch: SwitchCompat
        get() = binding.fragmentSettingsSwitchFingerprint
    val smsSwitch: SwitchCompat
        get() = binding.fragmentSettingsSwitchSms
    val emailSwitch: SwitchCompat
        get() = binding.fragmentSettingsSwitchEmail
    private val scrollView: ScrollView
        get() = binding.fragmentSettingsScrollView
    private val errorView: PGSErrorView
        get() = binding.fragmentSettingsErrorView
    private val containerView: LinearLayout
        get() = binding.fragmentSettingsContainerView

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSettingsBinding {
        return FragmentSettingsBinding.inflate(inflater)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_settings
    override val model: SettingsModel
        get() = settingsModel

    override fun createPresenter(): MasterPassSettingsPresenter {
        return injectedPresenter
    }

    /**
     * The cards card starts out hidden in the view state. setContinueEnabled updates this flag
     * later.
     */
    override fun createViewState(): ViewStateHolder<SettingsView> {
        return SettingsUiViewState(masterpassCardsVisible = false)
    }

    override fun onNoViewState() {
        super.onNoViewState()
        presenter.initMasterPass(requireContext())
        fingerprintSwitch.text = LocalizedStrings.getString(R.string.fingerprint_activationArea_fingerPrintActivation_button)
        smsSwitch.text = LocalizedStrings.getString(R.string.general_sms_label)
        emailSwitch.text = LocalizedStrings.getString(R.string.general_email_label)
        // Both conditions must hold. For example, if fingerprint login is available but the saved
        // number belongs to another user, the card stays hidden.
        fingerprintCard.setVisibility(
            FingerprintHelper.isAvailableForLogin(requireContext()) &&
                RememberMePrefs.isSavedNumberCurrentUser(),
        )
    }

    override fun onViewBound() {
        super.onViewBound()
        // Uses setSwitchChecked so that restoring the model's values does not call the presenter.
        // bindClickListeners also attaches this fragment as the switch listener.
        setSwitchChecked(fingerprintSwitch, settingsModel.fingerprintChecked)
        setSwitchChecked(smsSwitch, settingsModel.smsChecked)
        setSwitchChecked(emailSwitch, settingsModel.emailChecked)
        bindClickListeners()
    }

    override fun onRetry() {
        presenter.retry()
    }

    override fun setErrorVisible(visible: Boolean) {
        errorView.setVisible(visible)
    }

    override fun setContentVisible(visible: Boolean) {
        containerView.setVisible(visible)
    }

    override fun showMemberCheckError() {
        errorView.apply {
            // The retry button here calls checkAuthorizationStatus, while the generic onRetry path
            // calls retry.
            uiModel = ErrorViewUiModel(
                errorIcon = R.drawable.ic_security_error,
                message = LocalizedStrings.getString(R.string.accountSecurity_memberCheck_error_text),
                buttonText = LocalizedStrings.getString(R.string.general_retry_button),
            )
            setBackgroundColor(Color.TRANSPARENT)
            setActionButtonClickListener { presenter.checkAuthorizationStatus() }
        }
    }

    override fun showError(errorMessage: String, retryEnabled: Boolean) {
        presenter.showRetryError(errorMessage, retryEnabled)
    }

    override fun showProgress() {
        // Shows no indicator. After 500 ms it scrolls so the contact permissions card is in view,
        // using medium spacing, and only when the toolbar host is a PGSLegacyToolbar. The scope is
        // created here and is not tied to the fragment, so the view is checked for null after the
        // delay.
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            if (view == null) return@launch
            (toolbarHost as? PGSLegacyToolbar)?.run {
                ScrollUtils.scrollViewToBottom(
                    scrollView,
                    binding.fragmentSettingsContactPermissionsCardView,
                    this,
                    ResourceUtils.getDimensionPixelSize(R.dimen.space_medium),
                )
            }
        }
    }

    override fun revertEmailSwitch() {
        // onCheckedChanged has already stored the toggled value, so the opposite is the earlier
        // state. For example, if email was off and the user turns it on, the model holds true and
        // this sets the switch back to off. The listener is detached during the change, so the
        // presenter is not called again.
        setSwitchChecked(emailSwitch, !settingsModel.emailChecked)
    }

    /**
     * A fingerprint login that failed or was given up turns the fingerprint switch back.
     */
    override fun showError() {
        setSwitchChecked(fingerprintSwitch, !settingsModel.fingerprintChecked)
    }

    override fun revertSmsSwitch() {
        setSwitchChecked(smsSwitch, !settingsModel.smsChecked)
    }

    override val memberPhoneNumber: PhoneNumber?
        get() = viewState?.memberPhoneNumber

    override fun setContinueEnabled(enabled: Boolean) {
        // The flag is stored in the view state as well as on the card, so the cards card's
        // visibility can be restored from state.
        viewState?.masterpassCardsVisible = enabled
        cardsCard.setVisible(enabled)
    }

    override val isFingerprintEnabled: Boolean
        /**
         * Reports whether fingerprints are enrolled on the device, which is not the same as the
         * fingerprint switch's state.
         */
        @SuppressLint("NewApi")
        get() = FingerprintHelper.hasEnrolledFingerprints(requireContext())

    override fun finish() {
        requireActivity().finish()
    }

    override fun showFingerprintScanDialog() {
        FingerprintScanDialog().showDialog(childFragmentManager)
    }

    override fun onClose() {
        // When a dialog reports it closed, the presenter is asked to refresh the page.
        presenter.refreshPage()
    }

    override fun getViewState(): SettingsUiViewState? {
        // Returns null when the base holds no state or a state of another type.
        return super.getViewState() as? SettingsUiViewState
    }

    private fun bindClickListeners() {
        childCard.setOnClickListener {
            presenter.openChildSavedAccounts()
        }

        savedCard.setOnClickListener {
            presenter.openAdultSavedAccounts()
        }

        cardsCard.setOnClickListener {
            // The card is disabled briefly so that a quick second tap cannot start another token
            // request.
            it.disableTemporarily()
            presenter.retrieveMasterPassTokenId()
        }

        passwordCard.setOnClickListener {
            presenter.openChangePassword()
        }

        terminateView.setOnClickListener {
            presenter.showTerminateMembershipConfirm()
        }
    }

    // Changes the checked state without triggering onCheckedChanged.
    fun setSwitchChecked(switch: SwitchCompat, checked: Boolean) {
        // Afterwards the listener is always this fragment, even for a switch that had none before.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = checked
        switch.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Every toggle is reported to AppConnectInternal before dispatch. A switch with an id not
        // listed below is only reported.
        AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked)
        when (buttonView.id) {
            R.id.fragment_settings_switch_email -> {
                // The model is updated before the presenter call so that a revert made during that
                // call works from the new value.
                settingsModel.emailChecked = isChecked
                presenter.requestEmailConsent(isChecked)
            }
            R.id.fragment_settings_switch_fingerprint -> {
                settingsModel.fingerprintChecked = isChecked
                presenter.setAuthorizationChecked(isChecked)
            }
            R.id.fragment_settings_switch_sms -> {
                settingsModel.smsChecked = isChecked
                presenter.updateSmsConsent(isChecked)
            }
        }
    }

    companion object {
        internal const val KEY_SETTINGS_MODEL = "keySettingsModel"

        /**
         * Accepts null and stores it unchanged. The failure only shows up when settingsModel is
         * first read.
         */
        fun newInstance(model: SettingsModel?): SettingsFragment {
            val fragment = SettingsFragment()
            val args = Bundle().apply {
                putParcelable(KEY_SETTINGS_MODEL, model)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
