package app.contact

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.extensions.setVisibility
import app.model3.Country
import app.model3.FareAmount
import app.model3.MemberContactNumber
import app.model3.MemberPassport
import app.model3.PassengerGender
import app.model3.PgsMember
import app.ui.binding.PassengerInfoItemDetailBinding
import com.lorberix.mea.pegasus.api.model.PassportOperationType
import com.lorberix.mea.pegasus.ui.booking.passengerinfos.expandableview.PassengerInfoItemApisViewHolder
import obnolio.ObnoLioItemModel

/**
 * One passenger's form on the booking's passenger information screen, the content of the
 * passenger's card (as ContactInfoView is the contact's): name, surname, birth date, gender,
 * citizenship and, when the flight needs them, the passport (APIS) rows of
 * PassengerInfoItemApisViewHolder. Its PassengerInfoPresenter validates the fields; at each
 * validity change the entered values are taken into the passenger's model, which goes to the
 * screen.
 */
class PassengerInfoItemDetailView(
    context: Context,
    val model: PassengerInfoItemDetailModel,
    private val screen: BookingBaseView
) : LinearLayout(context), PassengerInfoView, PassengerView, PassengerActionsCallback {

    val binding: PassengerInfoItemDetailBinding =
        PassengerInfoItemDetailBinding.inflate(LayoutInflater.from(context), this, true)

    // Built before the presenter, whose constructor already asks for the passport rows.
    private val viewHolderApis = PassengerInfoItemApisViewHolder(this, binding)

    private val presenter: PassengerInfoPresenter

    init {
        orientation = VERTICAL
        viewHolderApis.setApisNeeded(model.apisNeeded)
        // The passport rows' pickers open from the screen.
        (screen as? BookingView)?.let { viewHolderApis.setListener(it) }
        // An infant's responsible adult is picked from the screen's list of adults.
        binding.responsiblePersonView.onViewSelectedListener = { (screen as? BookingView)?.showAdultSelection() ?: Unit }
        binding.nameInput.setText(model.name)
        binding.surnameInput.setText(model.surname)
        if (model.apisNeeded) viewHolderApis.bindApisInformation(model.apisInformation)
        presenter = PassengerInfoPresenter(this, binding, model, this)
        binding.nationalityTrRadioButton.isChecked = model.isTcknRequired
        binding.nationalityOtherRadioButton.isChecked = !model.isTcknRequired
        binding.nationalityRadioGroup.setOnCheckedChangeListener { _, _ ->
            val turkish = binding.nationalityTrRadioButton.isChecked
            model.nationality = if (turkish) app.model3.Passenger.Nationality.TURKISH_CITIZEN else app.model3.Passenger.Nationality.OTHER
            binding.tcknInput.setVisibility(turkish)
            presenter.setTurkishCitizen(turkish)
        }
        binding.genderRadioGroup.setOnCheckedChangeListener { _, _ -> presenter.showGenderError() }
    }

    /** The entered values, as the request sends them from the model. */
    private fun takeFields() {
        model.name = binding.nameInput.text
        model.surname = binding.surnameInput.text
        model.dateOfBirth = binding.birthDateView.dateWrapper
        if (model.isAdultOrSoldier()) {
            when {
                binding.maleRadioButton.isChecked -> model.gender = PassengerGender("M")
                binding.femaleRadioButton.isChecked -> model.gender = PassengerGender("F")
            }
        }
        model.nationalId = if (model.isTcknRequired) binding.tcknInput.text else ""
        if (model.apisNeeded) {
            // Nationality, document type and place are the pickers' answers, kept in the model.
            model.apisInformation.documentNumber = viewHolderApis.viewDocNumber.text
            model.apisInformation.lastEffectiveDate = viewHolderApis.viewLastEffectiveDate.dateWrapper
        }
    }

    /** The pickers' answers, kept in the model, shown in their rows. */
    fun showPickedApis() {
        if (!model.apisNeeded) return
        with(model.apisInformation) {
            nationality.name?.let { viewHolderApis.viewNationality.setText(it) }
            documentType.getFirst().takeIf { it.isNotEmpty() }?.let { viewHolderApis.viewDocType.setText(it) }
            documentPlace.name?.let { viewHolderApis.viewDocPlace.setText(it) }
        }
    }

    /** The adult picked as the infant's responsible adult, shown by name in its field. */
    fun showResponsibleAdult(items: List<PassengerInfoItem>) {
        items.filterIsInstance<PassengerInfoItemDetailModel>().find { it.passengerId == model.responsibleAdultPassengerId }
            ?.let { binding.responsiblePersonView.setText(it.getFullNameLabel()) }
    }

    // PassengerActionsCallback: the presenter's reports.
    override fun onModelValidated(model: PassengerInfoItemDetailModel, valid: Boolean) {
        takeFields()
        model.valid = valid
    }

    override fun onModelUpdated(model: PassengerInfoItemDetailModel, valid: Boolean) {
        screen.showModel(model)
    }

    override fun onBack() = screen.clearSelection()

    override fun onDone() = Unit

    override fun onContactInfoValid() = Unit

    // PassengerInfoView
    override fun getViewHolderApis(): PassengerInfoItemApisViewHolder = viewHolderApis

    /** The smart contact save button shows once a member's passenger has a name and surname. */
    override fun updateObnoLioButton() {
        binding.obnoLioActionButton.setVisibility(model.hasContactData() && presenter.isPersonalInfoValid())
    }

    override fun setMemberPointsVisible(visible: Boolean) {
        binding.memberPointText.setVisibility(visible)
    }

    override fun setGenderValue(value: String) {
        model.gender = PassengerGender(value)
        binding.maleRadioButton.isChecked = value == "M"
        binding.femaleRadioButton.isChecked = value == "F"
    }

    override fun setPassportOperationType(operationType: PassportOperationType) {
        model.operationType = operationType
    }

    // PassengerView
    override fun setSmartContacts(smartContacts: ArrayList<ObnoLioItemModel>) {
        model.smartContacts = smartContacts
    }

    override fun addContact(contact: ObnoLioItemModel) {
        model.smartContacts?.add(contact)
    }

    override fun clearContacts() {
        model.smartContacts?.clear()
    }

    override fun applyLoginUser(member: PgsMember?, memberContactNumber: MemberContactNumber?, passportInfo: MemberPassport?) {
        if (model.apisNeeded) viewHolderApis.bindPassportInfo(passportInfo)
    }

    override fun setBalance(money: FareAmount) = Unit

    override fun setCountry2(country: Country) {
        model.country = country
    }

    override fun getViewToScroll(): View? = this

    override fun getCurrentTitle(): String = model.title

    override fun getCurrentSubtitle(): String? = model.subtitle

    override fun validate(showError: Boolean): Boolean = presenter.isValid(showError)

    override fun getSmsReceiverList(): List<api.dto.PhoneNumber>? = null

    override fun setAddEnabled(add: Boolean) {
        model.smartContactsUpdateNeeded = add
    }

    override fun reset() = viewHolderApis.clear()

    override fun refresh() {
        takeFields()
    }
}
