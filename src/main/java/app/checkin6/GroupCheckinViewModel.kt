/*
 * Collects one ticket number per passenger for a group check-in, validates them, and sends them
 * with the stored PNR number and surname to the check-in use case. The form list and the selected
 * index are Compose state the UI reads directly, while the error bottom sheet is driven by a
 * StateFlow. validateForms is the entry point: it either points selectedIndex at the first invalid
 * field or starts the request. The request's result then shows or hides the loading screen,
 * reports an error, or navigates to passenger selection with only the returned passengers kept.
 */
package app.checkin6

import androidx.compose.runtime.asIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import animation.requireNotNullOrThrow
import api.dto.SearchTicketRequest
import app.checkin.CheckinSsrManager
import app.common.error.ResultException
import app.common.result.ViewState
import app.errors.DialogViewModel
import app.localization.LocalizedStrings
import app.network3.ServiceError2
import app.pnr.usecase.PassengerCheckinUseCase
import app.pnr2.GroupPnrErrorState
import app.pnr2.GroupPnrUIModel
import app.textfield.TextFieldState
import checkin.CheckinPassengerSelectionModel
import com.lorberix.mea.pegasus.core.exception.SavedStateHandleException
import com.lorberix.mea.pegasus.ui.checkin.passengerselection.CheckinPassengerSelectionActivity
import com.renbefen.pegasus.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import validation.ValidationRule
import validation.ValidationRuleSet

class GroupCheckinViewModel(
    savedStateHandle: SavedStateHandle,
    private val obteMexWithTicketUseCase: PassengerCheckinUseCase,
) : DialogViewModel() {

    /**
     * Read once at construction from the saved state under KEY_UI_MODEL; its flight decides later
     * whether navigation can happen at all.
     */
    val uiModel = savedStateHandle.get<GroupPnrUIModel>(KEY_UI_MODEL)
        .requireNotNullOrThrow(SavedStateHandleException()) ?: GroupPnrUIModel()

    /**
     * A single rule: a ticket number passes only when it has at least 13 characters; otherwise the
     * field shows the incomplete-ticket message.
     */
    private val ticketNumberValidators = ValidationRuleSet(
        rules = listOf(
            ValidationRule<String>(
                validate = { it.isValidTicketNumber() },
                errorMessageResId = R.string.groupCheckin_error_incomplete_ticketNumber
            )
        )
    )

    /**
     * Starts with one empty form, and removePassenger never lets the list drop below one.
     */
    private val passengerForms = mutableStateListOf(createPassengerForm())
    /**
     * Exposes the same list object, so the UI sees every add and remove without copying.
     */
    val passengerFormsState = passengerForms

    /**
     * -1 means no field is selected; validateForms moves it to the first invalid form and
     * clearSelection puts it back.
     */
    private val mutableSelectedIndexState = mutableIntStateOf(-1)
    val selectedIndexState = mutableSelectedIndexState.asIntState()
    /**
     * Writes through the delegate land in the same state that selectedIndexState exposes.
     */
    private var selectedIndex by mutableSelectedIndexState

    private val mutableUiState = MutableStateFlow(GroupPnrErrorState())
    val uiState = mutableUiState.asStateFlow()

    fun addPassenger() {
        passengerForms.add(createPassengerForm())
    }

    fun clearError() {
        mutableUiState.update { it.copy(showErrorBottomSheet = false) }
    }

    fun clearSelection() {
        selectedIndex = -1
    }

    private fun createPassengerForm(): TextFieldState {
        return TextFieldState(validator = ticketNumberValidators)
    }

    /**
     * Only a ResultException carrying a ServiceError2 is reported; any other exception returns
     * here without showing anything.
     */
    private fun handleError(exception: Exception) {
        val resultException = exception as? ResultException ?: return
        val serviceError = (resultException.error as? ServiceError2) ?: return

        // Ticket related errors are shown in the bottom sheet, all others by the dialog controller
        if (listOf("ERR_R61", "ERR_R62", "ERR_R63").contains(serviceError.errorCode)) {
            // ERR_R62 gets its own button label, while ERR_R61 and ERR_R63 share the back button
            // label.
            val key = if (serviceError.errorCode == "ERR_R62") R.string.groupCheckin_invalid_ticketNumber_button
            else R.string.groupCheckin_errorScreen_back_button

            mutableUiState.update {
                it.copy(
                    showErrorBottomSheet = true,
                    errorTitle = serviceError.title,
                    errorMessage = serviceError.message,
                    buttonText = LocalizedStrings.getString(key)
                )
            }
        } else {
            // The dialog controller is called from a coroutine, so the error is shown outside this
            // non-suspending method.
            viewModelScope.launch {
                dialogController.handleError(serviceError)
            }
        }
    }

    /**
     * Counts characters only: "123456789012" (12) fails, "1234567890123" (13) passes, and digits
     * are not checked.
     */
    private fun String.isValidTicketNumber(): Boolean = length >= 13

    /**
     * With a single form the call is ignored; otherwise index must lie within the current list.
     */
    fun removePassenger(index: Int) {
        if (passengerForms.size > 1) {
            passengerForms.removeAt(index)
        }
    }

    /**
     * Sends every form's current text, in form order, together with the PNR number and surname
     * held by CheckinSsrManager.
     */
    private fun obteMex() {
        viewModelScope.launch {
            obteMexWithTicketUseCase.execute(
                SearchTicketRequest(
                    pnrNo = CheckinSsrManager.checkinInfo.pnrNo,
                    surname = CheckinSsrManager.checkinInfo.surname,
                    ticketNumberList = collectTicketNumbers(),
                )
            )
                .collect {
                    when (it) {
                        is ViewState.Success -> {
                            loadingScreenOwner.hide()
                            // The returned id list is matched against each passenger's id. A
                            // null list becomes empty, which filters out every passenger but
                            // still navigates.
                            submitSelectedPassengers(it.data.passengerIdList ?: emptyList())
                        }

                        is ViewState.Error -> {
                            loadingScreenOwner.hide()
                            handleError(it.exception)
                        }

                        // Loading shows the loading screen, and both Success and Error hide it
                        // before they act.
                        ViewState.Loading -> loadingScreenOwner.show()

                        ViewState.Idle -> {}
                    }
                }
        }
    }

    private fun collectTicketNumbers(): List<String> {
        // Keeps form order, so the n-th ticket number comes from the n-th passenger field.
        return passengerForms.map { it.text.value }
    }

    /**
     * Every form is validated first so each one displays its own error; with three forms where
     * only the second fails, selectedIndex becomes 1 and no request is sent.
     */
    fun validateForms() {
        passengerForms.forEach { it.validate() }
        val index = passengerForms.indexOfFirst { !it.isValid }

        if (index >= 0) {
            selectedIndex = index
        } else {
            obteMex()
        }
    }

    /**
     * The list holds the passenger ids from the response and is matched against
     * passenger.passengerId; without a flight in uiModel nothing navigates.
     */
    private fun submitSelectedPassengers(selectedTicketNumbers: List<String>) {
        val checkinFlight = uiModel.flight ?: return
        val checkinPassengerSelectionModel =
            CheckinPassengerSelectionModel.fromCheckinFlight(checkinFlight)

        viewModelScope.launch {
            navigationEventOwner.handleEvent(
                with(CheckinPassengerSelectionActivity) {
                    // Only listed passengers remain: with passengers A, B, C and returned ids [A,
                    // C], the selection screen receives A and C.
                    checkinPassengerSelectionModel
                        .copy(
                            passengerModelList = checkinPassengerSelectionModel
                                .passengerModelList
                                .filter { selectedTicketNumbers.contains(it.passenger.passengerId) }
                                .map {
                                    // Need to check if a linked passenger is selected for the group Check-In
                                    val linkedPassenger = it.passenger.infantPassenger
                                    // A linked passenger is kept only when its passenger id was
                                    // also returned; otherwise the link is cleared, so the
                                    // selection screen never points to a passenger it does not
                                    // list.
                                    val sResPaxId = if (selectedTicketNumbers.contains(linkedPassenger?.passengerId)) {
                                        linkedPassenger
                                    } else {
                                        null
                                    }

                                    it.copy(passenger = it.passenger.copy(infantPassenger = sResPaxId))
                                }
                        )
                        .let { createNavigationEvent(it, 3) }
                }
            )
        }
    }

    companion object {
        /**
         * Saved-state key from which uiModel is read.
         */
        private const val KEY_UI_MODEL = "KEY_UI_MODEL"
    }
}
