/*
 * Edits the booking contact (full name, email and phone number) and keeps the edits in the view
 * state's UI model. The arguments written by create feed both the presenter (PNR id, PNR infos,
 * flights) and the starting UI model. createViewState works on a copy of that model, so the
 * argument model stays as the baseline that StateChangeValidation receives. Each onStart rebuilds
 * the form validator and the text subscriptions that write into the copy and revalidate. The save
 * button's enabled flag follows the validator's validity stream, and tapping it hands off to the
 * presenter.
 */
package com.lorberix.mea.pegasus.ui.booking.passengerinfos.update

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import animation.setVisible
import app.util2.KeyboardUtils
import app.flow2.PrefixInputFilter
import app.flow2.ReplacingTextWatcher
import app.flow2.ResourceUtils
import app.flow2.bindFragmentView
import app.flow2.setClickListener
import app.localization.localized
import app.model3.Country
import app.model3.PgsFlight
import app.model3.PgsPnrInfo as PnrInfo
import app.rx.ShareInfoAction
import app.validation.InputValidation
import app.validation.PhoneNumberValidation
import app.validation.StateChangeValidation
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import contactinfo.UpdateContactInfoFragment2 as UpdateContactInfoPresenter
import contactinfo.UpdateContactInfoUIModel
import contactinfo.UpdateContactInfoView
import contactinfo.UpdateContactInfoPresenter as UpdateContactInfoViewState
import dagger.hilt.android.AndroidEntryPoint
import login.validation.FormValidator
import com.jakewharton.rxbinding2.widget.afterTextChangeEvents
import text.validation.EmailValidationRule
import text.validation.MinLengthRule
import unnamed.ExtraDelegate

@AndroidEntryPoint
class UpdateContactInfoFragment :
    Hilt_UpdateContactInfoFragment<UpdateContactInfoView, UpdateContactInfoPresenter>(),
    UpdateContactInfoView {
    override fun getLayoutResId(): Int = R.layout.fragment_update_contact_info
    val inputViewFullName by bindFragmentView<PGSInputView>(
        R.id.fragment_update_contact_info_input_view_full_name
    )
    private val phoneNumberView by bindFragmentView<PGSPhoneNumberView>(
        R.id.fragment_update_contact_info_phone_number_view
    )
    private val inputViewEmail by bindFragmentView<PGSInputView>(R.id.fragment_update_contact_info_input_view_email)
    val buttonSaveChanges by bindFragmentView<PGSButton>(
        R.id.fragment_update_contact_info_button_save_changes
    )
    val textViewContactUpdateInfo by bindFragmentView<PGSTextView>(R.id.fragment_update_contact_info_textview_group_reservation_info)

    /**
     * Read through ArgumentDelegate from this fragment's own arguments, under the key that create
     * writes.
     */
    val persistenceUIModel: UpdateContactInfoUIModel by ExtraDelegate(ArgumentDelegate(this, "keyUpdateContactInfoUIModel"))

    /**
     * Null when there is no view state or when it is of another type; most callers below force it
     * with !!.
     */
    override fun getViewState(): UpdateContactInfoViewState? = super.getViewState() as? UpdateContactInfoViewState

    /**
     * Throws until a view state exists, so read it only after createViewState has run.
     */
    override val contactInfo: UpdateContactInfoUIModel
        get() = getViewState()?.uiModel!!

    override fun setEditable(editable: Boolean) {
        inputViewFullName.setEditable(editable)
        phoneNumberView.setEditable(editable)
        inputViewEmail.setEditable(editable)
    }

    /**
     * Assigned in bindFieldsAndSubscribe; setCountry reads it, so bindValidation must have run
     * before a country is set.
     */
    private lateinit var internalStateValidator: StateChangeValidation

    /**
     * Lives as long as the fragment and is reused on every start, which is why bindValidation
     * clears it first.
     */
    private val formValidator = FormValidator()

    fun createPhoneValidator(view: PGSPhoneNumberView): PhoneNumberValidation =
        PhoneNumberValidation(
            view, R.string.passengerInformation_phoneNumberValidation_invalidPhoneNumber_errorMessage.localized()
        )

    override fun createPresenter(): UpdateContactInfoPresenter =
        UpdateContactInfoPresenter().apply {
            // Presenter inputs come from the arguments written by create; the PNR id value goes
            // into the presenter's countryCode field.
            countryCode = requireArguments().getString("keyPnrID")
            pnrInfo = requireArguments().getParcelable("keyPnrInfo")
            contactDetails = requireArguments().getParcelable("keyPnrInfoEdit")
            flightList = requireArguments().getParcelableArrayList("keyFlightList")
        }

    override fun createViewState(): UpdateContactInfoViewState =
        UpdateContactInfoViewState(persistenceUIModel.copy(phoneNumber = persistenceUIModel.phoneNumber.copy()))

    override fun setSubmitVisible(visible: Boolean) {
        textViewContactUpdateInfo.setVisible(visible)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so validators and text subscriptions are built anew each time
        // rather than once per view.
        bindValidation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbarHost.setTitle(R.string.manageMyBooking_updateContactInfoScreen_title)
        phoneNumberView.countryCodeSelectionListener = {
            presenter.showCountryCodePicker()
        }
        with(inputViewFullName.editText) {
            addFilters(PrefixInputFilter.SPACE_FILTER)
        }
        with(inputViewEmail.editText) {
            addFilters(PrefixInputFilter.SPACE_FILTER)
        }
        inputViewFullName.editTextContentDescription = "contactPersonEditText"
        inputViewEmail.editTextContentDescription = "emailEditText"
        ReplacingTextWatcher.SpaceCollapsingWatcher(inputViewFullName.editText)
        ReplacingTextWatcher.SpaceCollapsingWatcher(inputViewEmail.editText)
        // Returning true consumes the IME next action: the keyboard is hidden and a tap is
        // simulated on the phone view's area code target instead of moving focus.
        inputViewFullName.editText.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                KeyboardUtils.hideKeyboard(requireActivity())
                phoneNumberView.frameLayoutAreaCodeClickConsumer.performClick()
                true
            } else false
        }
        setClickListener(R.id.fragment_update_contact_info_button_save_changes) {
            presenter.submitContactInfo()
        }
        presenter.updateEditState()
    }

    override fun onNoViewState() {
        super.onNoViewState()
        // With no saved view state, the fields are filled from the argument model.
        bindUiModel(persistenceUIModel)
    }

    private fun bindValidation() {
        // Drops the validators from any earlier start so they don't pile up across restarts.
        formValidator.clearAll()

        formValidator.addValidator(InputValidation(inputViewFullName)
            .addRule(
                MinLengthRule(
                    R.string.passengerInformation_nameValidation_missingChar_errorMessage.localized(),
                    ResourceUtils.instance.getIntValue(R.integer.passenger_info_name_min_length)
                )
            )
        )

        formValidator.addValidator(InputValidation(inputViewEmail)
            .addRule(
                MinLengthRule(
                    R.string.passengerInformation_emailValidation_missingEmail_errorMessage.localized()
                )
            )
            .addRule(
                EmailValidationRule(
                    R.string.passengerInformation_emailValidation_invalidEmail_errorMessage.localized()
                )
            )
        )

        formValidator.addValidator(createPhoneValidator(phoneNumberView))

        // Must run before the first isValid call, because it adds the state-change validator at
        // its end.
        bindFieldsAndSubscribe()

        // The first check shows errors right away and sets the button state; after that,
        // validityObservable keeps it in sync.
        buttonSaveChanges.isEnabled = formValidator.isValid(showError = true)
        formValidator.validityObservable.subscribe {
            buttonSaveChanges.isEnabled = it
        }.addDisposable()
    }

    fun bindFieldsAndSubscribe() {
        // Every lambda below writes into this one instance, captured at bind time.
        val uiModel = getViewState()?.uiModel!!

        internalStateValidator = StateChangeValidation(persistenceUIModel) {
            getViewState()!!.uiModel
        }

        // RxBinding's afterTextChangeEvents emits the current text as soon as it is subscribed, so
        // binding alone overwrites the model fields with what the views show.
        inputViewFullName.editText.afterTextChangeEvents()
                .subscribe {
                    // Each change updates the model, signals the state validator, then reruns all
                    // validators with errors shown; the email and both phone parts follow the same
                    // pattern.
                    uiModel.fullName = it.editable()?.toString().orEmpty()
                    internalStateValidator.validationChanges.onNext(ShareInfoAction.TRIGGER)
                    formValidator.isValid(showError = true)
                }.addDisposable()

        inputViewEmail.editText.afterTextChangeEvents()
                .subscribe {
                    uiModel.email = it.editable()?.toString().orEmpty()
                    internalStateValidator.validationChanges.onNext(ShareInfoAction.TRIGGER)
                    formValidator.isValid(showError = true)
                }.addDisposable()

        phoneNumberView.editTextAreaCode.afterTextChangeEvents()
                .subscribe {
                    // Only the area code is replaced; the country and the number carry over from
                    // the previous phone value.
                    uiModel.phoneNumber = uiModel.phoneNumber.copy(
                        areaCode = it.editable()?.toString().orEmpty()
                    )
                    internalStateValidator.validationChanges.onNext(ShareInfoAction.TRIGGER)
                    formValidator.isValid(showError = true)
                }.addDisposable()

        phoneNumberView.editTextPhoneNumber.afterTextChangeEvents()
                .subscribe {
                    uiModel.phoneNumber = uiModel.phoneNumber.copy(
                        phoneNumber = it.editable()?.toString().orEmpty()
                    )
                    internalStateValidator.validationChanges.onNext(ShareInfoAction.TRIGGER)
                    formValidator.isValid(showError = true)
                }.addDisposable()

        // Added last, after it has been created above.
        formValidator.addValidator(internalStateValidator)
    }

    fun bindUiModel(uiModel: UpdateContactInfoUIModel?) {
        // A null model leaves the fields untouched.
        uiModel ?: return
        inputViewFullName.setText(uiModel.fullName)
        inputViewEmail.setText(uiModel.email)
        phoneNumberView.uiModel = uiModel.phoneNumber
        phoneNumberView.clearFocus()
    }

    override fun showContactInfo(uiModel: UpdateContactInfoUIModel) {
        bindUiModel(uiModel)
    }

    override fun setCountry(country: Country) {
        // The model is updated only when a view state exists, but the phone view and the state
        // validator are updated in every case.
        getViewState()?.uiModel?.let {
            it.phoneNumber = it.phoneNumber.copy(country = country)
        }
        phoneNumberView.setCountryCode(country)
        internalStateValidator.validationChanges.onNext(ShareInfoAction.TRIGGER)
    }

    companion object {
        fun create(model: UpdateContactInfoUIModel?, pnrId: String?, pnrInfo: PnrInfo?, pnrInfoEdit: PnrInfo?, flightList: java.util.ArrayList<PgsFlight>?): UpdateContactInfoFragment {
            return UpdateContactInfoFragment().also {
                // These keys must match the ones UpdateContactInfoActivity uses, the
                // ArgumentDelegate key and the reads in createPresenter.
                it.arguments = Bundle().apply {
                    putParcelable("keyUpdateContactInfoUIModel", model)
                    putString("keyPnrID", pnrId)
                    putParcelable("keyPnrInfo", pnrInfo)
                    putParcelable("keyPnrInfoEdit", pnrInfoEdit)
                    putParcelableArrayList("keyFlightList", flightList)
                }
            }
        }
    }
}
