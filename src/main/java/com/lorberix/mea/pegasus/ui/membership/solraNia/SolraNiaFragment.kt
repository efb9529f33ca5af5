/*
 * Shows a form where the user enters a name and a surname, and a second panel with block messages
 * that the presenter's state switches to. The two models come in through the fragment arguments,
 * are read lazily through ExtraDelegate and are handed to the presenter once the view is bound.
 * The fragment collects two presenter flows: the UI state chooses between the normal and the error
 * rendering, and each validation change swaps the form and locked panels. The progress bar
 * countdown reports every tick back to the presenter, and its end marks the user blocked. Going
 * back returns to the OTP screen.
 */
package com.lorberix.mea.pegasus.ui.membership.solraNia

import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ViewSwitcher
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import fragments.FragmentManagerHelper
import animation.collectInViewLifecycle
import animation.setVisible
import solrania.SolraNiaPresenter
import solrania.SolraNiaUiModel
import solrania.SolraNiaView
import solrania.SolraNiaViewState
import solrania.DurationType
import com.lorberix.mea.android.ui.views.MTSProgressBar
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.otp.OtpFragment
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.SolraNiaBinding
import app.ui.binding.SolraNiaBinding2
import app.ui.binding.SolraNiaLockedUserBinding
import javax.inject.Inject
import kotlin.reflect.KProperty
import app.localization.LocalizedStrings
import app.setpassword.SetPasswordModel
import app.flow2.SpannableTextHelper
import unnamed.ExtraDelegate
import app.util4.isTrue
import app.util4.orZero
import app.util4.longOrZero

/**
 * Screen that asks the user to confirm their name and surname.
 *
 * @see OtpFragment
 */
@AndroidEntryPoint
internal class SolraNiaFragment : Hilt_SolraNiaFragment<SolraNiaView, SolraNiaPresenter, SolraNiaBinding2>(), SolraNiaView, MTSProgressBar.ProgressListener {

    /**
     * Drives the state of the [SolraNiaFragment].
     */
    @Inject
    lateinit var injectedPresenter: SolraNiaPresenter

    /**
     * Returns the Hilt-injected instance, so the field must be injected before the base class asks
     * for a presenter.
     */
    override fun createPresenter(): SolraNiaPresenter = injectedPresenter

    private val fragmentFinder = FragmentManagerHelper()

    /**
     * The key must match the one written in create; if the arguments or the key are missing, the
     * cast of null to a non-null type throws.
     */
    private val uiModel: SolraNiaUiModel by ExtraDelegate { _: Fragment, _: KProperty<*> ->
        arguments?.getParcelable<Parcelable>("KEY_UI_MODEL") as SolraNiaUiModel
    }

    /**
     * Read the same way as uiModel, under the second key written in create.
     */
    private val setPasswordModel: SetPasswordModel by ExtraDelegate { _: Fragment, _: KProperty<*> ->
        arguments?.getParcelable<Parcelable>("KEY_SET_PASSWORD_MODEL") as SetPasswordModel
    }

    /**
     * This and the following accessors resolve through binding on every read, so they only work
     * while the view binding exists.
     */
    private val progressBar: MTSProgressBar
        get() = defaultUserLayout.progressBar

    private val contentSwitcher: ViewSwitcher
        get() = binding.contentSwitcher

    private val lockedUserCounterTextView: PGSTextView
        get() = lockedUserLayout.counterText

    private val ctaButton: PGSButton
        get() = binding.ctaButton

    private val defaultUserLayout: SolraNiaBinding
        get() = binding.defaultUserLayout

    private val lockedUserLayout: SolraNiaLockedUserBinding
        get() = binding.lockedUserLayout

    private val nameInputView: PGSInputView
        get() = defaultUserLayout.nameInput

    private val timeTextView: PGSTextView
        get() = defaultUserLayout.timeTextView

    private val remainingTimeTextView: PGSTextView
        get() = lockedUserLayout.remainingTimeText

    private val surnameInputView: PGSInputView
        get() = defaultUserLayout.surnameInput

    private val timerErrorTextView: PGSTextView
        get() = defaultUserLayout.timerErrorTextView

    private val tryAgainButton: PGSButton
        get() = binding.tryAgainButton

    override fun getLayoutResId(): Int = R.layout.fragment_additional_security

    override fun onViewBound() {
        // The title is set first, then the collectors and listeners are wired, and setUiModel runs
        // last, so any state it produces reaches an observed view.
        toolbarHost.setTitle(R.string.pegasusPlus_membership_fullNameCheck_screen_title)
        observePresenterState()
        progressBar.setProgressListener(this)
        bindClickListeners()
        presenter.setUiModel(uiModel, setPasswordModel)
    }

    private fun observePresenterState() {
        collectInViewLifecycle(presenter.getUiState()) { state ->
            when {
                // A blocked state gets only the error rendering here; switching the panel to the
                // locked child happens in the validation collector below.
                state.isBlocked -> renderErrorState(state)
                else -> renderUiState(state)
            }
        }
        collectInViewLifecycle(presenter.getValidationChanged()) {
            when {
                // The choice reads the presenter's current state value rather than the emitted
                // item.
                presenter.getUiState().value.isBlocked -> showBlocked()
                else -> showForm()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SolraNiaBinding2 {
        // The view is not attached here because the fragment framework adds it to the container.
        return SolraNiaBinding2.inflate(inflater, container, false)
    }

    //region View Actions
    /**
     * Shows the name and surname form.
     */
    fun showForm() {
        // Child 0 is the form and child 1 is the locked panel, as showBlocked sets it.
        contentSwitcher.displayedChild = 0 // Showing form part.

        // The inputs are cleared and relabelled before the presenter binds its validators to them.
        updateProgressBar()
        resetInput(nameInputView)
        resetInput(surnameInputView)
        updateLabels()

        presenter.bindInputValidators(nameInputView, surnameInputView, requireContext())
    }

    fun showBlocked() {
        updateProgressBar()

        contentSwitcher.displayedChild = 1
        // The counter and the remaining-time lines use the same builder with different duration
        // types.
        lockedUserCounterTextView.text = buildBlockMessage(DurationType.BLOCK_COUNT)
        remainingTimeTextView.text = buildBlockMessage(type = DurationType.REMAINING_DURATION)
    }

    fun buildBlockMessage(type: DurationType): SpannableString {
        // The presenter's text for the type is put into the type's string resource, and the whole
        // message gets the regular style while that inserted text gets the bold style. If the text
        // were "5" and the template "Wait %s minutes", the result would read "Wait 5 minutes" with
        // only "5" in bold.
        val displayText = presenter.resolveDisplayText(type)
        return SpannableTextHelper.styleSubstrings(
            requireContext(),
            LocalizedStrings.getString(type.textRes(), displayText),
            R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
            displayText to R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
        )
    }

    private fun updateLabels() {
        // The index comes from the presenter's model; a null model or a null index becomes 0
        // through longOrZero.
        nameInputView.setLabel(
            LocalizedStrings.getString(
                R.string.pegasusPlus_membership_fullNameCheck_nameField_title,
                presenter.getUiModel()?.indexName.longOrZero()
            )
        )
        surnameInputView.setLabel(
            LocalizedStrings.getString(
                R.string.pegasusPlus_membership_fullNameCheck_surnameField_title,
                presenter.getUiModel()?.indexSurname.longOrZero()
            )
        )
    }

    /**
     * Locks the inputs and turns the CTA into a back-to-main-menu button.
     */
    private fun showMainMenuState() {
        disableInput(nameInputView)
        disableInput(surnameInputView)
        // The CTA stays enabled whatever the input validity, because in the completed state its
        // click goes home.
        ctaButton.setText(LocalizedStrings.getString(R.string.pegasusPlus_membership_fullNameCheck_backToMainMenu_button))
        ctaButton.isEnabled = true
        timerErrorTextView.setVisible(true)
    }

    /**
     * Puts the input field in a disabled state.
     */
    private fun disableInput(input: PGSInputView) {
        // Focus is cleared before disabling, so no disabled field keeps the keyboard.
        input.editText.clearFocus()
        input.isEnabled = false
        input.editText.isEnabled = false
        input.hideError()
    }

    fun updateProgressBar() {
        // With no remaining seconds the bar is left as it is; otherwise the countdown restarts
        // from that value as an Int.
        presenter.getUiState().value.remainingSeconds?.let { remainingSec ->
            progressBar.startCountdown(remainingSec.toInt())
        }
    }

    override fun onTick(second: Int) {
        // Each tick is written back to the presenter, so its state keeps the current remaining
        // time.
        presenter.setRemainingSeconds(second)
    }

    override fun onFinished() {
        // When the countdown ends the user is marked blocked, which the state collector then
        // renders as the error state.
        presenter.markBlocked()
    }

    /**
     * Enables user interaction with the input field.
     */
    private fun enableInput(inputField: PGSInputView) {
        // Only the enabled flags are restored; focus and error display stay as they were.
        inputField.isEnabled = true
        inputField.editText.isEnabled = true
    }

    private fun setResendEnabled(resendButtonEnabled: Boolean) {
        tryAgainButton.isEnabled = resendButtonEnabled
    }

    private fun setResendTextRes(@StringRes stringRes: Int) {
        tryAgainButton.setText(LocalizedStrings.getString(stringRes))
    }

    private fun resetInput(view: PGSInputView) {
        view.clearText()
        view.hideError()
    }

    /**
     * The CTA confirms the full name while the check is still open, otherwise it goes back to the main menu.
     */
    private fun bindClickListeners() {
        ctaButton.setOnClickListener {
            when {
                // A completed or blocked state makes the CTA go home, in line with the
                // back-to-menu labels set for those states; otherwise it submits the current
                // texts.
                presenter.getUiState().value.isCompleted() || presenter.getUiState().value.isBlocked -> presenter.navigateHome()
                else -> presenter.confirmFullName(nameInputView.text, surnameInputView.text)
            }
        }
        // Whether this can be tapped is decided by isResendEnabled in both renderings.
        tryAgainButton.setOnClickListener { presenter.inquireFullName() }
    }

    fun renderUiState(uiState: SolraNiaViewState) {
        // The label is reset on every normal render because renderErrorState sets a different one.
        setResendTextRes(R.string.pegasusPlus_membership_fullNameCheck_tryAgain_button)
        setResendEnabled(uiState.isResendEnabled())

        when {
            // A completed state locks the form; otherwise the inputs are re-enabled and the CTA
            // follows the submit flag.
            uiState.isCompleted() -> showMainMenuState()
            else -> setSubmitState(uiState.isSubmitEnabled())
        }

        // A null message clears the text view.
        timeTextView.text = uiState.message().orEmpty()
    }

    private fun setSubmitState(isInputsValid: Boolean) {
        enableInput(nameInputView)
        enableInput(surnameInputView)
        ctaButton.setText(LocalizedStrings.getString(R.string.pegasusPlus_membership_fullNameCheck_submit_button))
        // The CTA is enabled only while the state reports submitting as allowed.
        ctaButton.isEnabled = isInputsValid

        // Hides the timer error that showMainMenuState shows.
        timerErrorTextView.setVisible(false)
    }

    private fun renderErrorState(uiState: SolraNiaViewState) {
        // Always enabled, since in a blocked state the click listener goes home.
        ctaButton.isEnabled = true
        ctaButton.setText(LocalizedStrings.getString(R.string.pegasusPlus_membership_fullNameCheck_errorModal_backToMainMenu_button))

        setResendTextRes(R.string.pegasusPlus_membership_fullNameCheck_errorScreen_tryAgain_button)
        setResendEnabled(uiState.isResendEnabled())

        // Only the remaining time is refreshed here; the counter text is set in showBlocked.
        remainingTimeTextView.text = buildBlockMessage(type = DurationType.REMAINING_DURATION)
    }

    override fun navigateBack() {
        // Nothing happens unless the OTP fragment is found; otherwise the back stack is popped up
        // to and including the entry named with its tag.
        if (fragmentFinder.findFragment(parentFragmentManager, OtpFragment.TAG) != null) {
            parentFragmentManager.popBackStack(OtpFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    //endregion

    companion object Factory {

        /**
         * Writes both models under the keys the ExtraDelegate properties read, so create is the
         * way to build this fragment with its required arguments.
         */
        fun create(uiModel: SolraNiaUiModel, setPasswordModel: SetPasswordModel): SolraNiaFragment {
            return SolraNiaFragment().also { fragment ->
                fragment.arguments = Bundle().apply {
                    putParcelable("KEY_UI_MODEL", uiModel)
                    putParcelable("KEY_SET_PASSWORD_MODEL", setPasswordModel)
                }
            }
        }

        /**
         * The simple class name serves as the tag for this screen.
         */
        val TAG: String = SolraNiaFragment::class.java.simpleName
    }
}
