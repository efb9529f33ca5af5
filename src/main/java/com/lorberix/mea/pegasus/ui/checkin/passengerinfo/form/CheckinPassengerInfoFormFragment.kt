/*
 * Shows one passenger's check-in form, with its passport, visa, HES, phone and terms sections, and
 * passes what the user does to PassengerVisaPresenter, which drives the form back through the view
 * interface methods. newInstance stores a PassengerInfoModel in the arguments, initViews builds
 * the view holder, and onViewCreated embeds the passport child fragment, wires the listeners and
 * creates the visa controller. onStart then hooks passport autofill to the presenter. The form and
 * the presenter share presenter.isVisaRequired, presenter.operationType and the scan flow kept in
 * the view state, so view callbacks must not run before initViews has created viewHolder.
 */
package com.lorberix.mea.pegasus.ui.checkin.passengerinfo.form

import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import animation.isVisible
import animation.setVisible
import animation.withNoAnimations
import app.booking.model.PassengerDetails
import app.cards.Updatable
import app.checkin.passport.PassportFormView
import app.checkin.passport.PassportInfoUIModel
import app.document.DocumentReaderHelper2
import animation.setVisibleAnimated
import app.flow2.ReplacingTextWatcher
import app.flow2.TextSpans
import app.flow2.bindFragmentView
import app.localization.LocalizedStrings
import app.model3.Country
import app.model3.PGSVisaType
import app.model3.PhoneNumber
import app.model3.VisaEntryType
import app.picker.OptionPickerDialog
import app.util4.BooleanUtils
import checkin.passenger.CheckinPassengerInfoFormController
import checkin.passenger.CheckinPassengerInfoView
import checkin.passenger.PassengerInfoModel
import checkin.passenger.PassengerVisaPresenter
import checkin.passenger.VisaScanFlowPresenter
import com.lorberix.mea.pegasus.api.model.PassportOperationType
import com.lorberix.mea.pegasus.ui.checkin.passengerinfo.form.passport.PassportInfoFragment
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.lorberix.mea.pegasus.ui.common.hes.ComponentVisibility
import com.renbefen.pegasus.R
import com.ralnevio.documentreader.api.results.DocumentReaderResults
import dagger.hilt.android.AndroidEntryPoint
import nb0.Tooltip
import unnamed.ExtraDelegate
import visa.VisaDetailSelectionItem

/**
 * Besides the presenter's view interface it implements Updatable, whose update() opens the phone
 * country code picker.
 */
@AndroidEntryPoint
class CheckinPassengerInfoFormFragment : Hilt_CheckinPassengerInfoFormFragment<CheckinPassengerInfoView, PassengerVisaPresenter>(),
    CheckinPassengerInfoView, Updatable {

    /**
     * Bound lazily to the layout's scroll view and used only by selectPosition.
     */
    private val scrollView : ScrollView by bindFragmentView(R.id.fragment_checkin_passenger_info_form_scrollview);
    /**
     * Read from the arguments under KEY_UI_MODEL, so the fragment must be built through
     * newInstance; the plain cast fails when the argument is absent.
     */
    val model: PassengerInfoModel by ExtraDelegate { _, _ ->
        arguments?.getParcelable<Parcelable>(KEY_UI_MODEL) as PassengerInfoModel
    }

    /**
     * Assigned in initViews; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var viewHolder: CheckinPassengerInfoFormViewHolder
    /**
     * Stays null until onViewCreated, and callers use safe calls, so controller-backed checks do
     * nothing or yield false before then.
     */
    private var visaController: CheckinPassengerInfoFormController? = null
    /**
     * Set in onViewCreated and cleared in onDestroyView, so isHesRequired reads false outside that
     * window.
     */
    private var passportFragment: PassportFormView? = null

    /**
     * Turns part of the terms label into a link that calls presenter.openCheckinRules.
     */
    private fun setupTermsLink() {
        TextSpans.setLinkText(
                R.string.checkin_termsAndConditions_label,
                viewHolder.textViewTermsAndConditions, R.string.general_checkinRules_label
        ) { presenter.openCheckinRules() }
    }

    /**
     * Returns the text of the HES code input area, not the visa type selector.
     */
    override val visaTypeTitle: String
        get() = viewHolder.hesCodeArea.hesCodeInputArea.text

    /**
     * Hides the loading animation first. When shown, it preselects "not available", which the
     * radio group listener from onViewCreated reports to the presenter as false.
     */
    override fun setVisaTypeVisible(visible: Boolean) {

        setVisaRequiredVisible(false)
        viewHolder.linearLayoutVisaFormContainer.setVisible(visible)
        if (visible) {
            viewHolder.radioButtonVisaNotAvailable.isChecked = true
        }
    }

    override fun showVisaType(visaType: PGSVisaType) {
        viewHolder.selectableViewVisaType.setText(LocalizedStrings.getStringByKey(visaType.name))
    }

    /**
     * Only the visible, non-other-region case shows the type selector and scan icon alone. Every
     * other case goes to setFormVisible, so passing false also clears the presenter's passenger
     * info.
     */
    override fun setVisaEntryVisible(visible: Boolean) {
        val isOtherRegion = presenter.isOtherRegion

        if (visible && !isOtherRegion) {
            viewHolder.containerLayoutVisaType.setVisible(true)
            viewHolder.selectableViewVisaType.setVisible(true)
            viewHolder.updateVisaScanVisibility(true)
        } else {
            setFormVisible(visible)
        }
    }

    /**
     * A single picker serves both lists, and the flag decides whether the chosen item becomes the
     * visa type or the entry type.
     */
    override fun showVisaOptions(
        title: String,
        selectedOption: VisaDetailSelectionItem?,
        optionList: List<VisaDetailSelectionItem>,
        isVisaTypeSelection: Boolean
    ) {
        OptionPickerDialog(
            requireContext(),
            {
                if (isVisaTypeSelection) {
                    presenter.selectVisaType(it);
                } else {
                    presenter.applyVisaEntryType(it);
                }
            },
            title,
            optionList,
            selectedOption
        ).show()
    }

    /**
     * The label chosen here is later compared in the checkbox listener to choose between CREATE
     * and UPDATE, so both places must use the same strings. Hiding also resets the presenter to
     * not required and NO_OPERATION.
     */
    override fun setHesVisible(visible: Boolean, saveMode: Boolean) {

        viewHolder.layoutPassportSaveUpdateField.setVisibleAnimated(visible)
        if (visible) {
            if (saveMode) viewHolder.checkBoxSaveUpdatePassport.text =
                LocalizedStrings.getString(R.string.general_checkin_savePassengerInfo_title) else
                viewHolder.checkBoxSaveUpdatePassport.text =
                    LocalizedStrings.getString(R.string.general_checkin_updatePassengerInfo_title)
            TextSpans.setLinkText(
                R.string.general_privacyRules_label, viewHolder.textViewPrivacyRulesLabel,
                R.string.passengerInformation_contactForm_privacy_label
            ) { presenter.openPrivacyPage() }
        } else {
            presenter.isVisaRequired = false
            presenter.operationType = PassportOperationType.NO_OPERATION
        }
    }

    override fun showCountry(country: Country) {
        viewHolder.selectableViewVisaIssuedBy.setText(country.name)
    }

    /**
     * True exactly when the HES code area is visible.
     */
    override val isVisaRequired: Boolean
        get() = viewHolder.hesCodeArea.isVisible()

    override fun setInitialCountry(initialCountry: Country) {
        showNationality(initialCountry);
    }

    /**
     * The terms validator follows visibility, so a hidden terms checkbox is not validated.
     */
    override fun setNationalityVisible(visible: Boolean) {

        viewHolder.linearLayoutTermsAndConditions.setVisible(visible);
        visaController?.getTermsCheckBoxValidator()?.enabled = visible
    }

    /**
     * The view state created here is a VisaScanFlowPresenter, which getViewState casts back to in
     * order to read and write scanFlow.
     */
    override fun createViewState(): VisaScanFlowPresenter {
        return VisaScanFlowPresenter();
    }

    override fun showNationality(country: Country) {

        viewHolder.frequentFlierView.setCountrycode(country);
    }

    override fun showTimaticData(pgsTimaticApisData: PassengerDetails) {

        viewHolder.bindData(pgsTimaticApisData);
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_checkin_passenger_info_form;
    }

    /**
     * A null entry type sets null text on the selector.
     */
    override fun showVisaTypeSelection(visaType: VisaEntryType?) {
        viewHolder.selectableViewVisaEntryType.setText(visaType?.let { LocalizedStrings.getStringByKey(it.name) });
    }

    /**
     * Null when there is no view state or it is not a VisaScanFlowPresenter.
     */
    override fun getSelectedIndex(): Int? = getViewState()?.scanFlow

    /**
     * Creates the view holder right after the base setup; every other view method depends on it.
     */
    override fun initViews(inflater: LayoutInflater, rootView: View) {

        super.initViews(inflater, rootView)
        viewHolder = CheckinPassengerInfoFormViewHolder(rootView);
    }

    /**
     * Asks the controller to show its residence-permit error, which does nothing before
     * onViewCreated.
     */
    fun resetVisaSelection() {
        visaController?.showVisaResidencePermitError();
    }

    override fun createPresenter(): PassengerVisaPresenter {
        return PassengerVisaPresenter();
    }

    fun getPhoneNumber(): PhoneNumber {
        return viewHolder.frequentFlierView.getPhoneNumber()
    }

    override fun getViewState(): VisaScanFlowPresenter? {
        return super.getViewState() as? VisaScanFlowPresenter
    }

    override fun setDocumentNumberVisible(visible: Boolean) {
        viewHolder.selectableViewVisaEntryType.setVisible(visible)
    }

    override fun setVisaRequiredVisible(visible: Boolean) {
        viewHolder.loadingAnimation.setVisible(visible)
    }

    /**
     * Clears visa selections first, so fields that are null in apisData end up empty instead of
     * keeping earlier values. The visa type is also pushed to the presenter.
     */
    override fun showApisData(apisData: PassengerDetails) {
        viewHolder.clearVisaSelections()
        apisData.getSelectedVisaType()?.let {
            showVisaType(it)
            presenter.applyVisaType(it)
        }
        apisData.getVisaPlace()?.let { showCountry(it) }
        apisData.getVisaNumber()?.let { viewHolder.setVisaNumber(it) }
    }

    /**
     * Empty text yields null; for example "" returns null, while any non-empty text is returned as
     * typed.
     */
    override fun getDocumentNumber(): String? {
        viewHolder.inputViewVisaNumber.text.also {
            if (it.isNotEmpty()) {
                return it
            }
        }
        return null
    }

    /**
     * The tooltip is offered only when the scan icon ended up visible, and showVisaTooltip shows
     * it at most once.
     */
    override fun setVisaTypeEnabled(visible: Boolean) {
        setVisaEntryVisible(visible);
        if (viewHolder.imageViewVisaTypeScan.visibility == View.VISIBLE)
            showVisaTooltip();
    }

    /**
     * Each time the form becomes visible it opens the check-in owner. It refreshes passenger info
     * only while isDocumentRequired is false and then sets it true, so later visibility changes
     * skip the refresh.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible) {
            presenter.openCheckinOwner()
            if (!presenter.isDocumentRequired) {
                presenter.refreshPassengerInfo()
                presenter.isDocumentRequired = true
            }
        }
    }

    override val index: Int
        get() = model.passengerIndex

    /**
     * Null counts as false and clears both radios; true checks "available".
     */
    override fun setVisaRequiredAvailable(available: Boolean?) {
        val isAvailable = BooleanUtils.orFalse(available)
        if (!isAvailable) {
            viewHolder.radioGroupVisaAvailability.clearCheck()
        } else {
            viewHolder.radioButtonVisaAvailable.isChecked = true
        }
    }

    /**
     * Returns the phone number only when the frequent flier view reports no validation error;
     * otherwise it returns null.
     */
    override fun getVisaEntryState(): PhoneNumber? {

        return if (!viewHolder.frequentFlierView.hasValidationError()) getPhoneNumber() else null
    }

    /**
     * A missing controller or a null result both give false.
     */
    override fun isNationalityForeign(): Boolean {
        return BooleanUtils.isTrue(visaController?.isValid())
    }

    fun setPhoneFieldVisible(visible: Boolean) {
        viewHolder.frequentFlierView.setVisible(visible)
    }

    /**
     * Hiding the visa section also clears the presenter's passenger info.
     */
    fun setFormVisible(visible: Boolean) {
        viewHolder.setVisaSectionVisible(visible)

        if (!visible) {
            presenter.clearPassengerInfo();
        }
    }

    /**
     * True only when the passport child fragment is added and reports a valid document number.
     */
    override fun isHesRequired(): Boolean {
        val isDocValid = BooleanUtils.isTrue((passportFragment as? Fragment)?.isAdded)
                && BooleanUtils.isTrue(passportFragment?.isDocumentNumberValid())
        return isDocValid
    }

    /**
     * DocumentReaderHelper2.isVisaTooltipShown is set after the first display, so every later call
     * returns early.
     */
    fun showVisaTooltip() {
        if (DocumentReaderHelper2.isVisaTooltipShown) return

        TooltipHelper.showTooltip(
            viewHolder.imageViewVisaTypeScan,
            LocalizedStrings.getString(R.string.general_documentReader_visa_tooltip_message),
            R.style.PGSTooltip_Gray,
            Tooltip.TooltipPosition.BOTTOM
        )
        DocumentReaderHelper2.isVisaTooltipShown = true
    }

    /**
     * Drops the child fragment reference along with the view.
     */
    override fun onDestroyView() {
        passportFragment = null
        super.onDestroyView()
    }

    /**
     * Pushes the current field values into the presenter before the state is saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {

        presenter.syncPassengerFields();
        super.onSaveInstanceState(outState)
    }

    /**
     * For a non-infant with an initialised nationality and a null or empty phone number, it
     * reveals the phone field and tells the presenter. The autofill listener is attached on every
     * start.
     */
    override fun onStart() {
        super.onStart()

        val isNationalityInitialised = presenter.isNotInfant() && presenter.isNationalityInitialised
        if (isNationalityInitialised) {
            val number = getPhoneNumber().phoneNumber
            if (number.isNullOrEmpty()) {
                setPhoneFieldVisible(true)
                presenter.onPhoneFieldShown()
            }
        }

        passportFragment?.setOnAutoFillListener {
            presenter.startPassportScan()
        }
    }

    /**
     * The passport child fragment gets the scan flow that startScan stored in the view state;
     * replace swaps out any child already in the container.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        val passportInfoFragment = PassportInfoFragment.newInstance(
            PassportInfoUIModel(false, scanFlow = getSelectedIndex())
        );
        passportFragment = passportInfoFragment

        childFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_checkin_passenger_info_form_framelayout_passportinfo_container,
                passportInfoFragment
            ).withNoAnimations()
            .commit()

        viewHolder.imageViewVisaTypeScan.setOnClickListener { presenter.startVisaScan() }
        viewHolder.selectableViewVisaType.onViewSelectedListener = { presenter.showVisaTypes() }
        viewHolder.selectableViewVisaEntryType.onViewSelectedListener = { presenter.showVisaEntryTypes() }
        viewHolder.selectableViewVisaIssuedBy.onViewSelectedListener = { presenter.showVisaIssuingCountries() }
        // clearCheck reports an id that matches neither branch, so the presenter is not notified.
        viewHolder.radioGroupVisaAvailability.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                viewHolder.radioButtonVisaAvailable.id -> {
                    presenter.setVisaAvailability(true)
                }
                viewHolder.radioButtonVisaNotAvailable.id -> {
                    presenter.setVisaAvailability(false)
                }
            }
        }
        // Forces capital letters and collapses spaces in the visa number as it is typed.
        viewHolder.inputViewVisaNumber.editText.addFilters(InputFilter.AllCaps())
        ReplacingTextWatcher.SpaceCollapsingWatcher(viewHolder.inputViewVisaNumber.editText)

        visaController = CheckinPassengerInfoFormController(
            viewHolder,
            presenter.isNotTurkish()
        )

        // The consent validator is on when the HES area is shown, and always on when
        // isNotTurkish() is false.
        viewHolder.hesCodeArea.addHesCodeChangeListener {
            isShown ->

            visaController?.getHesConsentValidator()?.enabled = isShown || !presenter.isNotTurkish()
        }

        setupTermsLink();
        viewHolder.frequentFlierView.setListener(this);
        // The phone section appears, animated, only once nationality is initialised.
        viewHolder.frequentFlierView.setVisibleAnimated(presenter.isNationalityInitialised)

        // Unchecking gives NO_OPERATION. Checking gives CREATE_PASSPORT when the label equals the
        // save string set by setHesVisible, and UPDATE_PASSPORT for any other label.
        viewHolder.checkBoxSaveUpdatePassport.setOnCheckedChangeListener { _, isChecked ->
            presenter.isVisaRequired = isChecked
            if (!isChecked) {
                presenter.operationType = PassportOperationType.NO_OPERATION
            } else {
                if (viewHolder.checkBoxSaveUpdatePassport.text
                    == LocalizedStrings.getString(R.string.general_checkin_savePassengerInfo_title)
                ) {
                    presenter.operationType = PassportOperationType.CREATE_PASSPORT
                } else presenter.operationType = PassportOperationType.UPDATE_PASSPORT
            }
        }

    }


    /**
     * Scrolls vertically to the given y offset, with x fixed at 0.
     */
    override fun selectPosition(position: Int) {
        scrollView.smoothScrollTo(0,position)
    }

    /**
     * Stores the flow in the view state, where getSelectedIndex reads it back.
     */
    override fun startScan(scanFlow: Int) {
        getViewState()?.scanFlow = scanFlow
    }

    fun refreshPresenter() {
        presenter.refreshPassengerInfo()
    }

    override fun hideScanFlow() {
        viewHolder.selectableViewVisaEntryType.setVisible(false)
    }

    override fun update() {
        presenter.openPhoneCountryCodePicker()
    }

    /**
     * Null hides the visa container and leaves the radios as they are. A value resets the
     * selection through the controller and then checks exactly one radio.
     */
    override fun setVisaRequiredSelected(visaRequiredSelected: Boolean?) {

        viewHolder.linearLayoutVisaFormContainer.setVisible(visaRequiredSelected != null)

        if (visaRequiredSelected != null) {
            val isVisaRequired = visaRequiredSelected
            resetVisaSelection()
            viewHolder.radioButtonVisaAvailable.isChecked = isVisaRequired
            viewHolder.radioButtonVisaNotAvailable.isChecked = !isVisaRequired
        }
    }

    /**
     * The results argument is not read; fields are rebound from presenter.passengerInfo after the
     * issuing country is cleared.
     */
    override fun showScanResults(results: DocumentReaderResults) {

        val passengerDetails = presenter.passengerInfo
        viewHolder.clearVisaIssuedBy()
        viewHolder.bindData(passengerDetails)
    }

    override fun showVisaEntry() {
        viewHolder.frequentFlierView.setVisible(true)
    }

    /**
     * The controller receives the same showComponent flag as the HES area, together with the
     * nationality flag.
     */
    override fun setHesState(state: ComponentVisibility, isNationalityForeign: Boolean) {

        viewHolder.hesCodeArea.setState(state)
        visaController?.updateHesFields(state.showComponent, isNationalityForeign)

    }

    companion object {

        private const val KEY_UI_MODEL = "KEY_UI_MODEL";

        /**
         * Stores the model under KEY_UI_MODEL, where the model property reads it.
         */
        fun newInstance(uiModel: PassengerInfoModel): CheckinPassengerInfoFormFragment {
            val fragment = CheckinPassengerInfoFormFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_UI_MODEL, uiModel)
            fragment.arguments = bundle
            return fragment
        }
    }
}
