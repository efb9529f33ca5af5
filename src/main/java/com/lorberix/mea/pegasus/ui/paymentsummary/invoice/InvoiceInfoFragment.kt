/*
 * Collects invoice details for either a private person or a company; the two forms are the pages
 * of a ViewSwitcher chosen by a two-way switch. One ValidationGroup holds the checks for the page
 * on show. updateValidation rebuilds it when the view is created and on each direction change, and
 * the Turkish-citizen box and updateNationality add or remove the TCKN check. Saving runs the
 * group and tells the presenter only if it passes. collectInvoiceInfo reads the fields of both
 * pages into an InvoiceModel and submits it. The presenter is started from onScreenShown.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary.invoice

import android.view.LayoutInflater
import android.view.View
import android.widget.ViewSwitcher

import butterknife.BindView
import butterknife.OnCheckedChanged
import butterknife.OnClick

import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSRadioButton
import com.lorberix.mea.pegasus.ui.common.PGSSwitchView
import com.renbefen.pegasus.models.PGSPassenger

import com.renbefen.pegasus.R

import viewutils.setViewEnabled

import invoiceinfo.InvoiceInfoFragmentPresenter
import invoiceinfo.InvoiceInfoFragmentView

import validation.ValidationGroup

import text.validation.MinLengthRule
import text.validation.TcknRule

import validators.InputValidator

import switchview.SwitchView

import textfilters.TextFilters

import uiutils.InputBindings
import app.flow2.ResourceUtils as ResourceResolver

import app.localization.StringResolver

class InvoiceInfoFragment : Hilt_InvoiceInfoFragment<InvoiceInfoFragmentView, InvoiceInfoFragmentPresenter>(),
    InvoiceInfoFragmentView, SwitchView.Listener {
    @BindView(R.id.invoiceInfoSwitcher)
    lateinit var viewSwitcherCategory: ViewSwitcher

    @BindView(R.id.invoiceTypeSwitchView)
    lateinit var switchViewInvoiceType: PGSSwitchView

    @BindView(R.id.invoiceIndividualNameInfoInputView)
    lateinit var inputViewIndividualName: PGSInputView

    @BindView(R.id.invoiceIndividualSurnameInfoInputView)
    lateinit var inputViewIndividualSurname: PGSInputView

    @BindView(R.id.invoiceIndividualAddressInfoInputView)
    lateinit var inputViewIndividualAddress: PGSInputView

    @BindView(R.id.invoiceIndividualTCKNInformationInputView)
    lateinit var inputViewIndividualTckn: PGSInputView

    @BindView(R.id.invoiceIndividualRadioButtonCitizenTurkish)
    lateinit var radioButtonTurkishCitizen: PGSRadioButton

    @BindView(R.id.invoiceCompanyNameInfoInputView)
    lateinit var inputViewCompanyName: PGSInputView

    @BindView(R.id.invoiceCompanyTaxOfficeInfoInputView)
    lateinit var inputViewCompanyTaxOffice: PGSInputView

    @BindView(R.id.invoiceCompanyTaxNumberInfoInputView)
    lateinit var inputViewCompanyTaxNumber: PGSInputView

    @BindView(R.id.invoiceCompanyAddressInfoInputView)
    lateinit var inputViewCompanyAddress: PGSInputView

    /**
     * Holds only the validators of the page on show, so empty fields on the hidden page do not
     * block saving.
     */
    private val validationGroup = ValidationGroup()

    lateinit var tcknValidator: InputValidator

    /**
     * Assigned only in collectInvoiceInfo and null until it first runs.
     */
    private var invoiceInfo: InvoiceModel? = null

    companion object {
        fun newInstance() = InvoiceInfoFragment()
    }

    override val layoutResId: Int
        get() = R.layout.fragment_invoice_info

    override fun createPresenter() = InvoiceInfoFragmentPresenter()

    override fun onViewCreated(inflater: LayoutInflater, rootView: View) {
        super.onViewCreated(inflater, rootView)

        toolbar.setTitle(R.string.payment_invoice_title)

        switchViewInvoiceType.setLeftTextAlignment(1)
        switchViewInvoiceType.setRightTextAlignment(1)
        switchViewInvoiceType.setMTSSwitchListener(this)

        // Validation must exist before the user changes the switch. When the switch starts on
        // LEFT, this also gives tcknValidator its value.
        val switcher: SwitchView.Direction = switchViewInvoiceType.selectedButton
        updateValidation(switcher)

        val companyInputViewEditText = inputViewCompanyName.editText
        InputBindings.Binding(companyInputViewEditText)
        val individualNameEditText = inputViewIndividualName.editText
        InputBindings.Binding(individualNameEditText)
        val individualSurnameEditText = inputViewIndividualSurname.editText
        InputBindings.Binding(individualSurnameEditText)

        val companyAddressEditText = inputViewCompanyAddress.editText
        // The same forbidden-character filter is added to both address fields, so neither one
        // accepts these characters.
        companyAddressEditText.addFilter(TextFilters.forbiddenCharacters("<>()?!^="))

        val individualAddressEditText = inputViewIndividualAddress.editText
        individualAddressEditText.addFilter(TextFilters.forbiddenCharacters("<>()?!^="))
    }

    /**
     * Clears the group and refills it for one page. LEFT means the individual page, and any other
     * value, null included, means the company page. Example: after a switch to RIGHT, the group
     * holds three validators, for company name, tax office and tax number, and the company address
     * has none.
     */
    fun updateValidation(savedPosition: SwitchView.Direction?) {
        validationGroup.clear()
        if (savedPosition == SwitchView.Direction.LEFT) {
            validationGroup.add(InputValidator(inputViewIndividualName).addRule(
                MinLengthRule(
                    StringResolver.getString(R.string.passengerInformation_nameValidation_missingChar_errorMessage),
                    ResourceResolver.getIntValue(R.integer.passenger_info_name_min_length)
                )))
            validationGroup.add(InputValidator(inputViewIndividualSurname).addRule(MinLengthRule(
                StringResolver.getString(R.string.passengerInformation_nameValidation_missingChar_errorMessage),
                ResourceResolver.getIntValue(R.integer.passenger_info_name_min_length))))

            // This is the only place tcknValidator is assigned. updateNationality and
            // onCheckedChanged read it, so they need this to have run first, or the lateinit
            // access throws. It is built whether or not the Turkish citizen box is checked, and
            // joins the validation only while the box is checked.
            tcknValidator = InputValidator(inputViewIndividualTckn)
                .addRule(MinLengthRule(StringResolver.getString(R.string.passengerInformation_nationalityValidation_missingTCKN_errorMessage)))
                .addRule(TcknRule())
            if (radioButtonTurkishCitizen.isChecked) {
                validationGroup.add(tcknValidator)
            }
        } else {
            validationGroup.add(InputValidator(inputViewCompanyName).addRule(
                MinLengthRule(
                    StringResolver.getString(R.string.payment_invoiceValidation_missingChar_errorMessage),
                    ResourceResolver.getIntValue(R.integer.passenger_info_name_min_length)
                )))
            validationGroup.add(InputValidator(inputViewCompanyTaxOffice).addRule(
                MinLengthRule(
                    StringResolver.getString(R.string.payment_invoiceValidation_missingChar_errorMessage),
                    ResourceResolver.getIntValue(R.integer.passenger_info_name_min_length)
                )))
            // The tax number's length comes from its own integer resource, not from the name
            // length that the other fields share.
            validationGroup.add(InputValidator(inputViewCompanyTaxNumber).addRule(
                MinLengthRule(
                    StringResolver.getString(R.string.payment_invoiceValidation_missingChar_errorMessage),
                    ResourceResolver.getIntValue(R.integer.invoice_info_tax_number_exact_length)
                )))
        }
    }

    /**
     * Used to fill the form from outside. For TURKISH_CITIZEN, the TCKN field is enabled, given
     * nationalId and put under validation. Any other nationality removes the check, disables the
     * field and resets it. The radio button is set last so that it matches the field's state.
     */
    override fun updateNationality(nationality: PGSPassenger.Nationality, nationalId: String) {
        if (nationality == PGSPassenger.Nationality.TURKISH_CITIZEN) {
            setViewEnabled(inputViewIndividualTckn, true)
            inputViewIndividualTckn.setText(nationalId)
            validationGroup.add(tcknValidator)
            radioButtonTurkishCitizen.isChecked = true
        } else {
            validationGroup.remove(tcknValidator)
            setViewEnabled(inputViewIndividualTckn, false)
            inputViewIndividualTckn.reset()
            radioButtonTurkishCitizen.isChecked = false
        }
    }

    /**
     * Two outcomes only: a checked box gives TURKISH_CITIZEN and an unchecked box gives OTHER.
     */
    fun getNationality(): PGSPassenger.Nationality {
        if (radioButtonTurkishCitizen.isChecked)
            return PGSPassenger.Nationality.TURKISH_CITIZEN
        else
            return PGSPassenger.Nationality.OTHER
    }


    override fun onDirectionChanged(v: View?, direction: SwitchView.Direction) {
        // Child 0 is the individual page and child 1 the company page. This matches the LEFT
        // mapping used in updateValidation and getInvoiceType.
        viewSwitcherCategory.displayedChild = if (direction == SwitchView.Direction.LEFT) 0 else 1
        updateValidation(direction)
    }

    /**
     * The switch state is read directly, so the type always matches the page on show.
     */
    fun getInvoiceType(): InvoiceModel.Type {
        if (switchViewInvoiceType.getSelectedButton() == SwitchView.Direction.LEFT)
            return InvoiceModel.Type.INDIVIDUAL
        else
            return InvoiceModel.Type.COMPANY
    }

    /**
     * Every field of both pages is read, whatever the selected type, so the model also carries any
     * text left on the hidden page. The type tells which half applies.
     */
    override fun collectInvoiceInfo() {
        invoiceInfo = InvoiceModel(
            getInvoiceType(),
            inputViewIndividualName.getText(),
            inputViewIndividualSurname.getText(),
            getNationality(),
            inputViewIndividualTckn.getText(),
            inputViewIndividualAddress.getText(),
            inputViewCompanyName.getText(),
            inputViewCompanyTaxOffice.getText(),
            inputViewCompanyTaxNumber.getText(),
            inputViewCompanyAddress.getText()
        )

        // The property was assigned just above, so the non-null assertion holds at this point.
        presenter.submitInvoiceInfo(invoiceInfo!!)
    }

    override fun setName(name: String) {
        inputViewIndividualName.setText(name)
    }

    override fun setSurname(surname: String) {
        inputViewIndividualSurname.setText(surname)
    }

    @OnCheckedChanged(R.id.invoiceIndividualRadioButtonCitizenTurkish)
    fun onCheckedChanged(checked: Boolean) {
        if (checked) {
            setViewEnabled(inputViewIndividualTckn, true)
            validationGroup.add(tcknValidator)
        } else {
            setViewEnabled(inputViewIndividualTckn, false)
            inputViewIndividualTckn.editText.clearText()
            validationGroup.remove(tcknValidator)
        }
        tcknValidator.setRequired(checked)
    }

    @OnClick(R.id.invoiceInfoForm)
    fun onSaveInfoButtonClick() {
        // When any validator in the group fails, nothing reaches the presenter.
        if (validationGroup.validate()) {
            presenter.onSaveInfoClicked()
        }
    }

    override fun onScreenShown() {
        super.onScreenShown()
        // The presenter's initialization runs each time the screen is shown, after the base class
        // has done its own handling.
        presenter.initialize()
    }
}
