/*
 * Backs the add-invoice screen. It builds an individual form and a company form, then fills the
 * one matching the saved invoice type from a model found in SavedStateHandle, and falls back to
 * the first passenger when the individual name is empty. invoiceTypeState chooses which form is
 * validated on save. A valid save copies that form's fields into the single invoiceInfo instance
 * and emits it on uiModelFlow. Analytics events are sent on creation and on each valid save.
 */
package app.invoice

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics2.AnalyticsTracker
import app.errors.DialogViewModel
import app.model3.Passenger.Nationality
import app.reservation.SsrFlowManager
import app.textfield.TextFieldState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import validation.ValidationRules

class InvoiceViewModel(savedStateHandle: SavedStateHandle) : DialogViewModel() {
    // UI state (Compose state)
    val invoiceTypeState = mutableStateOf(InvoiceType.INDIVIDUAL)

    // Form holders
    val companyForm: CompanyForm
    val individualForm: IndividualForm
    /**
     * One instance lives for the whole view model and is emitted again on every save, so
     * collectors receive the same mutable object each time.
     */
    private val invoiceInfo: InvoiceInfoUiModel

    // Events / Flows
    private val uiModelChannel = MutableSharedFlow<InvoiceInfoUiModel>()
    /**
     * Created without replay or buffer, so an emission with no active collector is lost, and emit
     * suspends until the current collectors take the value.
     */
    val uiModelFlow: SharedFlow<InvoiceInfoUiModel> = uiModelChannel.asSharedFlow()

    init {
        companyForm = CompanyForm(
            TextFieldState(ValidationRules.invoiceRules),
            TextFieldState(ValidationRules.contactNameRules),
            TextFieldState(ValidationRules.taxNumberRules),
            TextFieldState(),
        )

        individualForm = IndividualForm(
            TextFieldState(ValidationRules.passengerNameRules),
            TextFieldState(ValidationRules.passengerNameRules),
            TextFieldState(ValidationRules.nationalityRules),
            TextFieldState(),
        )

        // A missing entry yields a default model, which is individual and Turkish citizen with
        // empty fields.
        invoiceInfo = savedStateHandle.get<InvoiceInfoUiModel>("KEY_UI_MODEL")
            ?: InvoiceInfoUiModel()

        if (invoiceInfo.invoiceType == InvoiceType.COMPANY) {
            invoiceTypeState.value = InvoiceType.COMPANY
            companyForm.companyNameState.setText(invoiceInfo.firmName)
            companyForm.taxOfficeState.setText(invoiceInfo.taxOffice)
            companyForm.taxNumberState.setText(invoiceInfo.taxNumber)
            companyForm.billAddressState.setText(invoiceInfo.companyAddress)
        } else {
            invoiceTypeState.value = InvoiceType.INDIVIDUAL
            individualForm.nameState.setText(invoiceInfo.name)
            individualForm.surnameState.setText(invoiceInfo.surname)
            individualForm.citizenshipNumberState.setText(invoiceInfo.turkishCitizenNumber)
            // The form's flag starts true, so a single toggle is needed only for OTHER.
            if (invoiceInfo.nationality == Nationality.OTHER) individualForm.toggleTurkishCitizen()
            individualForm.billAddressState.setText(invoiceInfo.address)
        }

        // If no name is set, prefill the individual form from the first passenger
        if (individualForm.nameState.text.value.isEmpty()) {
            prefillFromSavedInvoice()
        }

        AnalyticsTracker.trackCustomEvent("Add Invoice", "Open Modal", "")
    }

    /**
     * Writes current form field values back into [invoiceInfo].
     */
    private fun syncFormToInvoiceInfo() {
        // Only the active form's fields are written; the other group's fields keep whatever values
        // the model already held.
        invoiceInfo.invoiceType = invoiceTypeState.value
        if (invoiceTypeState.value == InvoiceType.INDIVIDUAL) {
            invoiceInfo.name = individualForm.nameState.text.value
            invoiceInfo.surname = individualForm.surnameState.text.value
            invoiceInfo.nationality = if (individualForm.turkishCitizenState.value)
                Nationality.TURKISH_CITIZEN else Nationality.OTHER
            // The citizenship number only applies to Turkish citizens
            invoiceInfo.turkishCitizenNumber = if (individualForm.turkishCitizenState.value)
                individualForm.citizenshipNumberState.text.value else ""
            invoiceInfo.address = individualForm.billAddressState.text.value
        } else {
            invoiceInfo.firmName = companyForm.companyNameState.text.value
            invoiceInfo.taxOffice = companyForm.taxOfficeState.text.value
            invoiceInfo.taxNumber = companyForm.taxNumberState.text.value
            invoiceInfo.companyAddress = companyForm.billAddressState.text.value
        }
    }

    @Deprecated("This method is used for legacy initialization. It will be removed after migration.")
    private fun prefillFromSavedInvoice() {
        // Does nothing when there are no passengers; missing passenger values become empty
        // strings.
        SsrFlowManager.reservationInfo.passengers.firstOrNull()?.let { previous ->
            individualForm.nameState.setText(previous.name.orEmpty())
            individualForm.surnameState.setText(previous.surname.orEmpty())
            individualForm.citizenshipNumberState.setText(previous.nationalId.orEmpty())
        }
    }

    fun onInvoiceTypeSelected(clickedIndex: Int) {
        // The clicked tab index is compared with the enum ordinal. Clicking the already selected
        // index is ignored, and any other index flips to the opposite type.
        if (clickedIndex == invoiceTypeState.value.ordinal) {
            return
        }
        invoiceTypeState.value = invoiceTypeState.value.opposite()
    }

    fun onSaveClicked() {
        // isValid calls validate on each field of the active form before deciding, and nothing is
        // emitted when it fails.
        val success = if (invoiceTypeState.value == InvoiceType.INDIVIDUAL) {
            individualForm.isValid()
        } else {
            companyForm.isValid()
        }
        if (success) {
            AnalyticsTracker.trackCustomEvent("Add Invoice", "Save Modal", "")
            emitUiModel()
        }
    }

    private fun emitUiModel() {
        viewModelScope.launch {
            // Syncing happens inside the coroutine just before emit, so the emitted model reflects
            // the form at that moment.
            syncFormToInvoiceInfo()
            uiModelChannel.emit(invoiceInfo)
        }
    }
}
