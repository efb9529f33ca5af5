/*
 * Builds a modal edit form from the InputEditUIModel passed in the fragment arguments and returns
 * the entered values to the caller. In setupViews the fragment starts collecting view-model
 * events, fills the message and button text, and adds a view for each item that has a text or
 * phone model. Each view is registered with the view model as an input or validator. A click on
 * update asks the view model to submit. The view model answers with events: a country to apply to
 * the phone view, or FinishWithResult, which ends the screen with a MembershipEditInfoResult. The
 * companion builds the navigation event that opens this screen and reads its result back.
 */
package com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.membership.membershipeditname

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import animation.collectInViewLifecycle
import animation.setTextIfNotEmpty
import app.cards.InputViewUIModel
import app.dialog.InputEditUIModel
import app.flow2.PrefixInputFilter
import app.flow2.ReplacingTextWatcher
import app.localization.LocalizedStrings
import app.model3.PhoneNumber
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import app.ui.binding.MembershipInfoEditBinding
import app.util4.getParcelableCompat
import app.validation.PhoneNumberValidation
import app.mvp.presenter.ActionButtonWithIcon
import app.mvp.presenter.ToolbarModel
import outcome.bundleOf
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.renbefen.pegasus.R
import kotlin.reflect.KProperty
import membership.MembershipEditInfoResult
import text.validation.TextValidationRuleUIModel
import unnamed.ExtraDelegate

class MembershipInfoEditFragment : Hilt_MembershipInfoEditFragment<MembershipInfoEditBinding>(MembershipInfoEditBinding::inflate) {
    override val viewModel: MembershipEditNameViewModel by viewModels()
    /**
     * Needs arguments holding KEY_UI_MODEL, as bundled by createContentModalConfig; the cast to a
     * non-null type throws when they are absent.
     */
    val uiModel: InputEditUIModel by ExtraDelegate { _: Fragment, _: KProperty<*> ->
        arguments?.getParcelable<InputEditUIModel>(KEY_UI_MODEL) as InputEditUIModel
    }

    /**
     * Only the last phone view added is kept. It stays null when no item has a phone model.
     */
    private var phoneNumberView: PGSPhoneNumberView? = null

    /**
     * Only starts loading countries. The country comes back as a SetPhoneNumberViewCountryCodes
     * event, which handleEvents applies to phoneNumberView.
     */
    private fun onCountryCodeSelected(pgsPhoneNumber: PGSPhoneNumberView) {
        viewModel.loadCountries()
    }

    private val updateButton: PGSButton get() = binding.updateButton
    private val inputArea: LinearLayout get() = binding.inputArea
    private val messageView: PGSTextView get() = binding.messageView

    override fun MembershipInfoEditBinding.setupViews() {
        // Collection is tied to the view lifecycle, so events after the view is destroyed are not
        // handled here.
        observeEvents()

        messageView.setTextIfNotEmpty(uiModel.message)

        updateButton.text = LocalizedStrings.getString(uiModel.buttonText)
        // With an empty list no inputs are built or registered, and the button still submits.
        if (uiModel.itemModelList.isNotEmpty()) {
            rebuildInputViews()
        }

        updateButton.setOnClickListener { onUpdateClicked(it) }
    }

    fun rebuildInputViews() {
        // Cleared first so a repeat call (or a view built again) does not stack duplicate views,
        // nor leave the old views' inputs and validators in the view model.
        inputArea.removeAllViews()
        viewModel.clearInputs()
        // A text model takes precedence over a phone model on the same item. An item with neither
        // is skipped.
        uiModel.itemModelList.forEach {
            val inputViewModel = it.inputViewUIModel
            if (inputViewModel != null) {
                addInputView(inputViewModel, it.validationRuleList)
            } else {
                val phoneNumberUIModel = it.phoneNumber
                if (phoneNumberUIModel != null) {
                    addPhoneNumberView(phoneNumberUIModel)
                }
            }
        }
    }

    fun addInputView(
        inputViewUIModel: InputViewUIModel,
        validationRuleList: List<TextValidationRuleUIModel>
    ) {
        val inputView = PGSInputView(requireContext())
        inputView.bind(inputViewUIModel)
        inputView.editText.addFilter(PrefixInputFilter.SPACE_FILTER)

        inputView.initialize()
        ReplacingTextWatcher.SpaceCollapsingWatcher(inputView.editText)
        inputArea.addView(inputView)

        // Registration is what lets submitIfValid check this field against its rules.
        viewModel.registerInput(inputView, validationRuleList)
    }

    fun addPhoneNumberView(phoneNumberUIModel: PhoneNumber) {
        val phoneView = PGSPhoneNumberView(requireContext())
        phoneView.uiModel = phoneNumberUIModel
        phoneNumberView = phoneView
        phoneView.countryCodeSelectionListener = ::onCountryCodeSelected
        inputArea.addView(phoneNumberView)
        // The phone view is checked through a validator with a localized invalid-number message,
        // not through registerInput.
        viewModel.addValidator(
            PhoneNumberValidation(
                phoneNumberView as PGSPhoneNumberView, LocalizedStrings.getString(R.string.passengerInformation_phoneNumberValidation_invalidPhoneNumber_errorMessage)
            )
        )
    }

    private fun onUpdateClicked(view: View) {
        // Validation and submission are left to the view model. A successful submit reaches this
        // fragment as a FinishWithResult event.
        viewModel.submitIfValid()
    }

    private fun observeEvents() {
        collectInViewLifecycle(viewModel.events) { handleEvents(it) }
    }

    private fun handleEvents(event: MembershipInfoEditEvent) {
        when (event) {
            is MembershipInfoEditEvent.SetPhoneNumberViewCountryCodes -> phoneNumberView?.setCountryCode(event.pgsCountry)
            is MembershipInfoEditEvent.FinishWithResult -> {
                val intent = Intent().apply {
                    // The result uses the same key as the arguments, which parseUiModel reads
                    // back. phoneNumber is null when no phone view was added.
                    putExtra(KEY_UI_MODEL, MembershipEditInfoResult(dialogTag = uiModel.tag, inputList = event.resultList, phoneNumber = phoneNumberView?.uiModel))
                }
                finishWithResult(Activity.RESULT_OK, intent)
            }
        }
    }

    /**
     * The back arrow is hidden. The close icon triggers the activity's back handling instead, so
     * no result is set.
     */
    override val toolbarModel: ToolbarModel get() {
        return ToolbarModel(
            title = uiModel.title,
            displayBack = false,
            toolbarPrimaryActionType = ActionButtonWithIcon(
                actionIcon = R.drawable.v2_ic_line_x_small_cross,
                tint = R.color.grey_base,
                onClick = requireActivity()::onBackPressed
            )
        )
    }

    companion object {
        private const val KEY_UI_MODEL = "KEY_UI_MODEL"

        /**
         * The caller opens the modal with this request code and reads the returned Intent through
         * parseUiModel.
         */
        fun createContentModalConfig(uiModel: InputEditUIModel): PgsNavigationEvent {

            return PgsNavigationEvent(
                activityClass = PgsContentModalActivity::class.java,
                bundle = bundleOf(KEY_UI_MODEL to uiModel),
                contentModalType = ContentModalType.MEMBERSHIP_INFO_EDIT,
                requestCode = 65459
            )
        }

        fun parseUiModel(data: Intent): MembershipEditInfoResult? {
            // Null when the Intent has no extras or no result under the key.
            return data.extras?.getParcelableCompat(KEY_UI_MODEL, MembershipEditInfoResult::class.java)
        }

        /**
         * Sets no arguments, so uiModel only works if arguments with KEY_UI_MODEL are supplied
         * before setupViews runs.
         */
        fun newInstance(): MembershipInfoEditFragment {
            return MembershipInfoEditFragment()
        }
    }

}
