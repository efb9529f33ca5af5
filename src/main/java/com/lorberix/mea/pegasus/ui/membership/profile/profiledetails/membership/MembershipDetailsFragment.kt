/*
 * Shows the signed-in member's name, email and phone number, and opens modal edit dialogs for each
 * of them. onViewCreated reads any pending action from the arguments and starts the presenter's
 * authorization check. onStart then rebuilds the `details` snapshot from the presenter, fills the
 * three labels, wires their edit icons to presenter calls, and handles a pending edit-email
 * request. Edited values pass through MemberProfileViewState: the save* methods write to it and
 * the get* methods read from it. The on*Saved callbacks copy those values into `details` and
 * refresh the matching label.
 */
package com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.membership

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.os.bundleOf
import com.lorberix.mea.pegasus.ui.common.PGSLabeledTextView
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView
import com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.membership.membershipeditname.MembershipInfoEditFragment
import com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.passengerinfo.PassengerInfoFragment
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.MembershipDetailsBinding
import errorview.ErrorViewUiModel
import animation.formatPlaceholders
import animation.setVisible
import app.cards.InputViewUIModel
import app.dialog.InputEditItemUIModel
import app.dialog.InputEditUIModel
import javax.inject.Inject
import app.localization.localized
import membership.profile.update.MemberProfileUiModel
import membership.profile.update.MemberProfileUpdatePresenter
import membership.profile.update.MemberProfileView
import memberprofile.MemberProfileViewState
import membership.profile.update.ProfileUiState
import app.model3.PGSMemberEmail
import app.model3.PhoneNumber
import app.navigation5.MvpFragmentNavigationEvent
import text.validation.TextValidationRuleUIModel

/**
 * Hilt generates the base class. Its type arguments tie this fragment to its view interface, its
 * presenter and its generated binding.
 */
@AndroidEntryPoint
class MembershipDetailsFragment :
    Hilt_MembershipDetailsFragment<MemberProfileView, MemberProfileUpdatePresenter, MembershipDetailsBinding>(),
    MemberProfileView {

    // Action requested through the arguments, handled once on the next start.
    private var pendingAction: String? = null

    /**
     * DEFAULT_ACTION is the argument key. DEFAULT_ACTION_EDIT_EMAIL is the only value of it that
     * onStart acts on.
     */
    companion object {

        private const val DEFAULT_ACTION = "DEFAULT_ACTION"
        private const val DEFAULT_ACTION_EDIT_EMAIL = "DEFAULT_ACTION_EDIT_EMAIL"

        /**
         * Wraps a new instance with no default action, so the arguments hold a null value under
         * the key and onStart opens nothing by itself.
         */
        fun createPage() = MvpFragmentNavigationEvent(newInstance())

        /**
         * The key is always written, even when defaultAction is null. In that case getString
         * returns null in onViewCreated.
         */
        fun newInstance(defaultAction: String? = null) = MembershipDetailsFragment().apply {
            arguments = bundleOf(
                DEFAULT_ACTION to defaultAction
            )
        }
    }

    /**
     * Filled by Hilt and handed to the base class through createPresenter. Reading this lateinit
     * field before injection throws.
     */
    @Inject
    lateinit var injectedPresenter: MemberProfileUpdatePresenter

    /**
     * Local snapshot of the presenter's flow state. Every onStart replaces it, and the on*Saved
     * callbacks patch it in between starts.
     */
    private var details = ProfileUiState()

    override fun getLayoutResId(): Int = R.layout.fragment_membership_details

    override fun createPresenter(): MemberProfileUpdatePresenter = injectedPresenter

    override fun createViewState(): MemberProfileViewState = MemberProfileViewState()

    /**
     * The safe cast yields null if the base class holds some other state type. All get* methods
     * then return null and all save* methods do nothing.
     */
    override fun getViewState(): MemberProfileViewState? {
        return super.getViewState() as? MemberProfileViewState
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read on every view creation. onStart removes the key once the email action is handled,
        // so a recreated view does not repeat it.
        pendingAction = arguments?.getString(DEFAULT_ACTION)
        presenter.checkAuthorizationStatus()
    }

    /**
     * These getters read the binding on each access, so they are only usable while the view
     * exists.
     */
    val emailLabel: PGSLabeledTextView
        get() = binding.emailView
    val fullNameLabel: PGSLabeledTextView
        get() = binding.fullNameView
    val phoneLabel: PGSLabeledTextView
        get() = binding.phoneNumberView
    val containerView: ScrollView
        get() = binding.containerView
    private val errorView: PGSErrorView
        get() = binding.errorView
    override fun getContainerId(): Int = R.id.fragmentMembershipDetailsFrameLayoutContainer

    /**
     * The passenger-info child is added only on this no-view-state path, into containerId, using
     * the presenter's current passenger info (the flow state always carries it).
     */
    override fun onNoViewState() {
        super.onNoViewState()
        addFragmentNamed(
            PassengerInfoFragment.newInstance(
                uiModel = presenter.buildFlowState().passengerInfo!!
            )
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MembershipDetailsBinding.inflate(inflater, container, false)

    override fun setErrorVisible(visible: Boolean) {
        errorView.setVisible(visible)
    }

    override fun setContainerVisible(visible: Boolean) {
        containerView.setVisible(visible)
    }

    /**
     * Runs on every start. Values patched by the on*Saved callbacks are overwritten here by
     * whatever the presenter's flow state holds at that moment.
     */
    override fun onStart() {
        super.onStart()
        details = presenter.buildFlowState()
        fullNameLabel.textViewInfo.text = details.fullName.formatPlaceholders()
        // With no stored email, the safe call yields null instead of throwing.
        emailLabel.textViewInfo.text = details.email?.getEmail().formatPlaceholders()
        phoneLabel.textViewInfo.text = details.phoneNumber?.label.formatPlaceholders()
        // Each start sets new click listeners on the three edit icons. The icons only call
        // presenter methods; the dialogs come from the show*EditDialog overrides below.
        fullNameLabel.setRightDrawableClickListener {
            presenter.showPersonalInfoLoading()
        }

        emailLabel.setRightDrawableClickListener {
            presenter.navigateToInfoScreen()
        }

        phoneLabel.setRightDrawableClickListener {
            presenter.showOtpCancelled()
        }

        // This only stores the passenger info back into `details` and does not change any view.
        showPassengerInfo(details.passengerInfo)

        // Only the edit-email action is consumed. Clearing both the field and the argument keeps a
        // later start or a recreated view from reopening the email flow.
        pendingAction?.let { action ->
            if (action == DEFAULT_ACTION_EDIT_EMAIL) {
                pendingAction = null
                arguments?.remove(DEFAULT_ACTION)
                presenter.navigateToInfoScreen()
            }
        }
    }

    /**
     * Builds a two-field modal prefilled with the current name and surname, or empty text when
     * they are null. Both fields take characters from the alphabet_with_space resource, are capped
     * at the same resource max length, and carry one rule with the shared minimum length.
     */
    override fun showNameEditDialog() {
        val config = MembershipInfoEditFragment.createContentModalConfig(
            InputEditUIModel(
                title = R.string.pegasusPlus_membership_accountSettings_personalInformation_separate_edit_title.localized(),
                message = R.string.pegasusPlus_membership_accountSettings_personalInformation_edit_informationText_label.localized(),
                itemModelList = listOf(
                    InputEditItemUIModel(
                        inputViewUIModel = InputViewUIModel(
                            text = details.name.orEmpty(),
                            label = R.string.general_name_label.localized(),
                            digits = R.string.alphabet_with_space,
                            maxLength = resources.getInteger(R.integer.general_name_max_length)
                        ),
                        validationRuleList = listOf(
                            TextValidationRuleUIModel(
                                type = 0,
                                errorText = R.string.general_nameValidation_missingChar_errorMessage.localized(),
                                minTextLength = resources.getInteger(R.integer.passenger_info_name_min_length)
                            )
                        )
                    ),
                    InputEditItemUIModel(
                        inputViewUIModel = InputViewUIModel(
                            text = details.surname.orEmpty(),
                            label = R.string.general_surname_label.localized(),
                            digits = R.string.alphabet_with_space,
                            maxLength = resources.getInteger(R.integer.general_name_max_length)
                        ),
                        validationRuleList = listOf(
                            TextValidationRuleUIModel(
                                type = 0,
                                errorText = R.string.general_nameValidation_missingChar_errorMessage.localized(),
                                minTextLength = resources.getInteger(R.integer.passenger_info_name_min_length)
                            )
                        )
                    )
                ),
                tag = "TAG_UPDATE_NAME"
            )
        )

        // Hands the modal config to the base navigation handler. The tag tells this result apart
        // from the email and phone dialogs, which use their own tags.
        onNavigationEvent(config)
    }

    /**
     * A single email field prefilled with the current address or an empty string. Its two rules
     * are paired with the missing-email and invalid-email error texts.
     */
    override fun showEmailEditDialog() {
        val config = MembershipInfoEditFragment.createContentModalConfig(
            InputEditUIModel(
                title = R.string.pegasusPlus_membership_accountSettings_personalInformation_separate_edit_title.localized(),
                message = R.string.pegasusPlus_membership_accountSettings_personalInformation_edit_informationText_label.localized(),
                itemModelList = listOf(
                    InputEditItemUIModel(
                        inputViewUIModel = InputViewUIModel(
                            text = details.email?.getEmail().orEmpty(),
                            label = R.string.general_email_label.localized()
                        ),
                        validationRuleList = listOf(
                            TextValidationRuleUIModel(
                                type = 0,
                                errorText = R.string.passengerInformation_emailValidation_missingEmail_errorMessage.localized(),
                            ),
                            TextValidationRuleUIModel(
                                type = 1,
                                errorText = R.string.passengerInformation_emailValidation_invalidEmail_errorMessage.localized()
                            )
                        )
                    )
                ),
                tag = "TAG_UPDATE_EMAIL"
            )
        )

        onNavigationEvent(config)
    }

    /**
     * The phone item is built from a PhoneNumber rather than a text input. It falls back to a
     * default PhoneNumber() when none is stored.
     */
    override fun showPhoneEditDialog() {
        val config = MembershipInfoEditFragment.createContentModalConfig(
            InputEditUIModel(
                title = R.string.pegasusPlus_membership_accountSettings_personalInformation_separate_edit_title.localized(),
                message = R.string.pegasusPlus_membership_accountSettings_personalInformation_edit_informationText_label.localized(),
                itemModelList = listOf(
                    InputEditItemUIModel(
                        phoneNumber = details.phoneNumber ?: PhoneNumber()
                    )
                ),
                tag = "TAG_UPDATE_PHONE_NUMBER"
            )
        )

        onNavigationEvent(config)
    }

    /**
     * Shows the success dialog first, then takes the email from the view state, as written by
     * saveEmail. If the view state is missing, `details.email` becomes null and the label is
     * emptied.
     */
    override fun onEmailSaved() {
        showSuccessMessage(
            R.string
                .pegasusPlus_membership_accountSettings_personalInformation_emailSeparate_edit_success_label.localized()
        )
        details.email = getEmail()
        emailLabel.textViewInfo.text = details.email?.getEmail()
    }

    override fun onNameSaved() {
        showSuccessMessage(
            R.string
                .pegasusPlus_membership_accountSettings_personalInformation_separate_edit_success_label.localized()
        )
        // Name and surname both come from the view state, and the label is then refreshed from
        // `details.fullName`.
        details.name = getName()
        details.surname = getSurname()
        fullNameLabel.textViewInfo.text = details.fullName
    }

    override fun onPhoneNumberUpdated() {
        showSuccessMessage(
            R.string
                .pegasusPlus_membership_accountSettings_personalInformation_phoneSeparate_edit_success_label.localized()
        )
        // Follows the same pattern as email: the value comes from the view state, so a null view
        // state clears the phone label.
        details.phoneNumber = getPhoneNumber()
        phoneLabel.textViewInfo.text = details.phoneNumber?.label.formatPlaceholders()
    }

    /**
     * Only updates the snapshot; the passenger-info child added in onNoViewState is not touched
     * here.
     */
    override fun showPassengerInfo(passengerInfoUIModel: MemberProfileUiModel?) {
        details.passengerInfo = passengerInfoUIModel
    }

    /**
     * A success-styled info dialog with an empty message. A dialog tag is set only when a non-null
     * tag is given.
     */
    override fun showInfoDialog(title: String, tag: String?) {
        generalDialogBuilder.showInfoDialog {
            setMainImageResId(R.drawable.ic_success)
            tag?.let(::setDialogTag)
            setTitle(title)
            setMessage("")
        }
    }

    /**
     * Configures the error view's content but not its visibility, which setErrorVisible controls.
     * Retry runs the same authorization check that onViewCreated starts.
     */
    override fun showErrorView() {
        errorView.uiModel = ErrorViewUiModel(
            errorIcon = R.drawable.ic_security_error,
            title = R.string.accountSecurity_memberCheck_error_text.localized(),
            message = "",
            buttonText = R.string.general_retry_button.localized(),
        )
        errorView.setBackgroundColor(Color.TRANSPARENT)
        errorView.setActionButtonClickListener {
            presenter.checkAuthorizationStatus()
        }
    }

    override fun navigateBack() {
        // Pops the activity's fragment back stack, not this fragment's child stack. It does
        // nothing when the fragment is detached.
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Each of these getters returns null when there is no view state.
     */
    override fun getEmail(): PGSMemberEmail? {
        return viewState?.email
    }

    override fun getPhoneNumber(): PhoneNumber? {
        return viewState?.phoneNumber
    }

    override fun getName(): String? {
        return viewState?.name
    }

    override fun getSurname(): String? {
        return viewState?.surname
    }

    /**
     * When the view state is null, these writes are silently dropped, and the matching on*Saved
     * callback later reads null.
     */
    override fun saveEmail(email: PGSMemberEmail) {
        viewState?.email = email
    }

    override fun savePhoneNumber(phoneNumber: PhoneNumber?) {
        viewState?.phoneNumber = phoneNumber
    }

    override fun saveName(name: String) {
        viewState?.name = name
    }

    override fun saveSurname(surname: String) {
        viewState?.surname = surname
    }

    /**
     * Always shown without a dialog tag.
     */
    fun showSuccessMessage(title: String) {
        showInfoDialog(title, null)
    }
}
