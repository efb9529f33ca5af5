/*
 * Drives the passenger-information step of check-in, one form per passenger, and then sends the
 * whole set for validation. Form models live in the shared list
 * CheckinSsrManager.checkinInfo.passengerModels, and the methods here read that list by index
 * alongside the view's indicator list. On the last passenger, validateAndSubmit starts a chain of
 * requests: an optional earn-point SSR, then HES validation, then the control check-in call, then
 * Timatic result handling, and finally a PNR re-search that opens the seat or summary screen.
 * Replies arrive through the EventBus @Subscribe methods, matched by response type or by
 * TaggedValue tag. Failed checks are published through checkResultFlow for the view to show.
 */
package checkin4

import android.content.Intent

import com.lorberix.mea.pegasus.api.CheckinApi
import com.lorberix.mea.pegasus.api.HesApi
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.SSRApi
import com.lorberix.mea.pegasus.api.model.FlowTypeEnum
import com.lorberix.mea.pegasus.api.model.Gender
import com.lorberix.mea.pegasus.api.model.PassportAutoFill
import com.lorberix.mea.pegasus.api.model.SsrFlowType
import com.lorberix.mea.pegasus.api.model.SsrType
import com.lorberix.mea.pegasus.ui.checkin.passengerselection.vaccinecheck.PcrRequirementModalActivity
import com.lorberix.mea.pegasus.ui.checkin.summary.CheckinSummaryActivity
import com.lorberix.mea.pegasus.ui.checkin.timaticresult.CheckinTimaticResultActivity
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import com.renbefen.pegasus.R
import com.ralnevio.documentreader.api.results.DocumentReaderResults

import app.core.DialogListener

import api.dto.SsrRequestSsr
import api.dto.HesCheckinPassenger
import api.dto.SsrRequestSsrGroup
import api.dto.ControlCheckinRequest
import api.dto.ControlCheckinResponse
import api.dto.TimaticCheckResult
import api.dto.ValidateHesCodeRequest
import api.dto.AddSsrRequest
import api.dto.FilteredPnrByNoRequest
import api.dto.FilteredPnrResponse
import api.dto.ReservationDetailsResponse

import app.localization.getString

import checkin.CheckinPassengerSelectionModel

import app.model3.Passenger
import app.model3.PgsReservationDetails
import app.model3.isEmpty
import app.model3.isComplete

import app.booking.model.PassengerDetails
import app.booking.model.StringPair

import app.checkin.CheckinSsrManager


import app.base.dialog.BaseDialogPresenter

import app.dialog.ActionButtonDetails

import app.util4.orFalse
import app.util4.orTrue
import app.util4.CollectionUtils
import animation.placeholderOrEmpty

import app.network3.RetrofitProvider
import app.network3.ServiceError

import app.flow2.ApisValidator

import app.reservation.SsrFlowManager

import country.CountryManager

import ir.TaggedValue

import org.greenrobot.eventbus.Subscribe

import analytics2.AnalyticsTracker

import passenger.indicator.IndicatorItemState
import passenger.indicator.PassengerIndicatorUIModel as PassengerIndicatorUiModel

import app.contact.FormType

import app.share2.PgsPassengerItemModel as SensorObservable
import passengerinfo.PassengerCheckType

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import checkin.passenger.PassengerVisaPresenter

class CheckinPresenter : BaseDialogPresenter<PassengerInfoView>(), DialogListener,
    PassengerInfoListener {

    /**
     * The form presenter of the passenger on screen, handed over by onPassengerInfoChanged.
     */
    var passengerInfo: PassengerVisaPresenter? = null
    /**
     * Set to true by the first call to hasIncompletePassengers, so that method can return true at
     * most once per presenter instance.
     */
    private var validated: Boolean = false
    /**
     * Holds null while no warning is pending, otherwise the check type that failed.
     * handleTimaticResults and onDialogError set it, and clearCheckResultState and
     * continueWithAllowedPassengers clear it.
     */
    private val checkResultState = MutableStateFlow<PassengerCheckType?>(value = null)
    val checkResultFlow = checkResultState.asStateFlow()
    /**
     * Replaced on every control check-in response. handleTimaticResults,
     * createTimaticResultModels, hasAnyFlaggedPassenger and continueWithAllowedPassengers all read
     * the latest list.
     */
    private var timaticResults: List<TimaticCheckResult> = emptyList()

    /**
     * The other methods reach the form through null-safe calls, so they do nothing until this has
     * been called once.
     */
    override fun onPassengerInfoChanged(passengerInfo: PassengerVisaPresenter) {
        this.passengerInfo = passengerInfo
    }

    /**
     * The form starts from the passenger's APIS data; without it, from the passenger's own name,
     * gender and birth date.
     */
    private fun getCheckinPassengerModel(passenger: Passenger): PassengerDetails {
        // This local holds the APIS data and hides the passengerInfo field. Country fields are
        // looked up by name and the document type by value in findLookupItem. adultStatusGender
        // always takes the passenger's own gender, even when the APIS gender differs. The boolean
        // flags become false when there is no APIS data.
        val passengerInfo = passenger.apisData
        val documentPlace = passengerInfo?.documentPlace
        return PassengerDetails(
            birthDate = passengerInfo?.birthDate ?: passenger.birthDate,
            documentNumber = passengerInfo?.documentNumber,
            documentPlace = CountryManager.findCountryByName(documentPlace),
            documentType = findLookupItem(passengerInfo?.documentType),
            adultStatusGender = passenger.gender,
            gender = passengerInfo?.gender ?: passenger.gender,
            passengerId = passengerInfo?.passengerId ?: passenger.passengerId,
            name = passengerInfo?.name ?: passenger.name,
            surname = passengerInfo?.surname ?: passenger.surname,
            nationality = CountryManager.findCountryByName(passengerInfo?.nationality),
            documentExpireDate = passengerInfo?.documentExpireDate,
            nationalId = passengerInfo?.nationalId ?: passenger.nationalId,
            documentExpireDateEnable = passengerInfo?.documentExpireDateEnable.orFalse(),
            hasVisa = passengerInfo?.visaAcquired,
            visaEnable = passengerInfo?.visaEnable.orFalse(),
            visaNumber = passengerInfo?.visaNumber,
            visaPlace = CountryManager.findCountryByName(passengerInfo?.visaPlace),
            hesCode = passenger.hesCode
        )
    }

    /**
     * Appends to passengerModels without clearing it first, so a second call duplicates entries
     * unless the list was cleared, as resetZalneNexState does.
     */
    private fun loadPassengers() {
        // Reads and fills the shared check-in state, not a copy.
        val checkinSsrManager = CheckinSsrManager.checkinInfo

        // Only passengers whose check-in is not yet completed get a form. A null checkinData
        // counts as not completed.
        val selectedPassengers =
            checkinSsrManager.passengers
                .filter { !it.checkinData?.checkinCompleted.orFalse() }
        selectedPassengers.forEach {
            checkinSsrManager.passengerModels.add(getCheckinPassengerModel(it))
        }

        // Companions are taken only from passengers whose check-in is not yet completed. They go
        // after the main passengers, so form order is all main passengers first, then companions.
        val companionPassengers =
            selectedPassengers.filter { it.infantPassenger != null }
        companionPassengers.forEach {
            // The filter above kept only passengers with a non-null infantPassenger, so each
            // element reaching this line has one.
            checkinSsrManager.passengerModels.add(getCheckinPassengerModel(it.infantPassenger!!))
        }

    }

    /**
     * Returns localized text, not a resource id. Example: with three models lastIndex is 2, so
     * selected index 2 gives the continue label and indexes 0 and 1 give the next-passenger label.
     */
    fun getNextButtonTextRes(): String {
        return if (view.getSelectedIndex() == CheckinSsrManager.checkinInfo.passengerModels.lastIndex) {
            getString(R.string.general_continue_button)
        } else {
            getString(R.string.passengerInformation_nextPassenger_button)
        }
    }

    /**
     * Compares lookupValue with the value of each entry in the document type list and takes the
     * first match. With no list, or no match, it returns null. Both parts of the pair go through
     * placeholderOrEmpty.
     */
    private fun findLookupItem(lookupValue: String?): StringPair? {
        val checkinSsrManager = CheckinSsrManager.checkinInfo
        val types = checkinSsrManager.apisTypeList?.documentTypeList ?: emptyList()
        val lookupItem = types.find { it.value == lookupValue } ?: return null
        return StringPair(lookupItem.name.placeholderOrEmpty(), lookupItem.value.placeholderOrEmpty())
    }

    /**
     * Adds one FQTV entry for each form model whose phone number is not empty and skips the
     * others. The phone's fullNumber goes in as the explanation. All entries go into a single OTH
     * group with ffRedemption false, so the request still carries one group when the list is
     * empty.
     */
    private fun createSsrRequest(): AddSsrRequest {
        val ssrDetails = mutableListOf<SsrRequestSsr>()
        CheckinSsrManager.checkinInfo.passengerModels.forEach { passenger ->
            if (!passenger.getPhoneNumber().isEmpty()) {
                ssrDetails.add(
                    SsrRequestSsr(
                        passengerId = passenger.getPassengerId().orEmpty(),
                        segmentId = CheckinSsrManager.bookingCurrency.orEmpty(),
                        flowType = SsrFlowType.CHECK_IN,
                        ssrCode = "FQTV",
                        ssrExplanation = passenger.getPhoneNumber()?.fullNumber,
                        fareId = null
                    )
                )
            }
        }
        val bookingSsr = SsrRequestSsrGroup(
            ssrType = SsrType.OTH,
            ssrList = ssrDetails,
            ffRedemption = false
        )
        // The request is keyed by firstFlightId, with an empty string when that is null.
        return AddSsrRequest(CheckinSsrManager.firstFlightId.orEmpty(), listOf(bookingSsr))
    }

    /**
     * Only models whose passenger type does not map to Gender.I and that have a non-empty HES code
     * are sent. Example: an adult with a code, an infant with a code and a child without one give
     * a single entry.
     */
    private fun createHesCheckinPassengerModel(): ArrayList<HesCheckinPassenger> {
        val checkinPassengers = ArrayList<HesCheckinPassenger>()
        val hesList = CheckinSsrManager.checkinInfo.passengerModels
            .filter { it.getPassengerType()?.toGender() != Gender.I && it.getHesCode()?.isNotEmpty().orFalse() }

        for (checkinPassengerModel in hesList) {
            val hesCode = checkinPassengerModel.getHesCode().orEmpty()
            val yc = checkinPassengerModel.getNationalIdNumber().orEmpty()
            val passengerId = checkinPassengerModel.getPassengerId().orEmpty()
            val name = checkinPassengerModel.getName().orEmpty()
            val surname = checkinPassengerModel.getSurname().orEmpty()
            val documentNumber = checkinPassengerModel.getDocumentNumber().orEmpty()

            // Null fields become empty strings, and the address is always sent blank.
            checkinPassengers.add(
                HesCheckinPassenger(
                    passengerId = passengerId,
                    hesCode = hesCode,
                    address = "",
                    passengerName = name,
                    passengerSurname = surname,
                    nationalId = yc,
                    documentNumber = documentNumber
                )
            )
        }
        return checkinPassengers
    }

    /**
     * Returns the models to report in validateAndSubmit, where a non-empty result stops
     * submission.
     */
    private fun findKktcPassengers(): List<PassengerDetails> {
        val checkinSsrManager = CheckinSsrManager.checkinInfo
        val flight = checkinSsrManager.flight

        // The KKTC rule applies only to international flights that are not marked fake-domestic.
        // With no flight, nobody is flagged.
        return if (flight == null || flight.domestic || flight.fakeDomestic) {
            emptyList()
        } else {
            // A passenger is flagged only when both the nationality and the document place have
            // ICAO code "KTC". A match on only one of them is not flagged.
            val kktcList = checkinSsrManager.passengerModels.filter { passengerModel ->
                passengerModel.getNationality()?.icaoCode == "KTC" &&
                        passengerModel.getDocumentPlace()?.icaoCode == "KTC"
            }
            kktcList
        }
    }

    fun getPassengerCount(): Int {
        val checkinSsrManager = CheckinSsrManager.checkinInfo
        return checkinSsrManager.passengerModels.size
    }

    /**
     * Picks the text by check type and outcome. ERR_C21 gives an empty string in both branches.
     */
    private fun getCheckTypeMessage(isAllSuccess: Boolean, type: PassengerCheckType): String {
        val message = if (isAllSuccess) {
            when (type) {
                PassengerCheckType.APISCHECK -> getString(R.string.checkin_apischeckWarning_ResultTrue_label)
                PassengerCheckType.MERNIS -> getString(R.string.checkin_mernisWarning_ResultTrue_title)
                PassengerCheckType.ETIAS -> getString(R.string.checkin_eesWarning_ResultTrue_title)
                PassengerCheckType.APPCHECK -> getString(R.string.checkin_appcheckWarning_ResultTrue_label)
                PassengerCheckType.ERR_C21 -> ""
            }
        } else {
            when (type) {
                PassengerCheckType.APISCHECK -> getString(R.string.checkin_apischeckWarning_ResultFalse_label)
                PassengerCheckType.MERNIS -> getString(R.string.checkin_mernisWarning_ResultFalse_title)
                PassengerCheckType.ETIAS -> getString(R.string.checkin_eesWarning_ResultFalse_title)
                PassengerCheckType.APPCHECK -> getString(R.string.checkin_appcheckWarning_ResultFalse_label)
                PassengerCheckType.ERR_C21 -> ""
            }
        }

        return message
    }

    /**
     * Builds one row per Timatic result, in response order, for the check type the view is
     * showing.
     */
    fun createTimaticResultModels(
        timaticCheckResultType: PassengerCheckType
    ): List<SensorObservable> {
        return timaticResults.map { result ->
            val isSuccess = when (timaticCheckResultType) {
                PassengerCheckType.APISCHECK -> result.apisCheck?.result.orTrue()
                PassengerCheckType.MERNIS -> result.mernisCheck?.result.orTrue()
                PassengerCheckType.ETIAS -> result.eesEtiasCheck?.result.orTrue()
                PassengerCheckType.APPCHECK -> result.appCheck?.result.orTrue()
                PassengerCheckType.ERR_C21 -> false
            }
            // The name is matched by passenger id against the booking passengers. No match gives
            // an empty name.
            val passengerInfo = CheckinSsrManager.checkinInfo.passengers
                .firstOrNull { it.passengerId == result.passengerId }
            val passengerName = passengerInfo?.fullName.orEmpty()
            SensorObservable(passengerName, isSuccess, getCheckTypeMessage(isSuccess, timaticCheckResultType))
        }
    }

    /**
     * Checks failures in a fixed priority: APIS, MERNIS, Timatic, app check, then EES/ETIAS. Only
     * the first failing type is acted on, even when several fail. A null result never counts as
     * failure, because each test compares with false. When nothing fails, the loading screen stays
     * up while the PNR is searched again, and the reply goes to onReservationDetailsResponse.
     */
    private fun handleTimaticResults() {
        if (timaticResults.any { it.apisCheck?.result == false }) {
            loadingScreenDisplayer.dismiss()
            checkResultState.value = PassengerCheckType.APISCHECK
        } else if (timaticResults.any { it.mernisCheck?.result == false }) {
            loadingScreenDisplayer.dismiss()
            checkResultState.value = PassengerCheckType.MERNIS
        } else if (timaticResults.any { it.timaticCheck.result == false }) {
            loadingScreenDisplayer.dismiss()
            // Each DTO is converted to the app model type and placed in an ArrayList for the
            // launch request. The request code set below is the one onActivityResultReceived
            // matches on return.
            val timaticCheckResults = timaticResults.map { app.model3.TimaticCheckResult(it) }
            val intent = CheckinTimaticResultActivity.buildLaunchRequest(ArrayList(timaticCheckResults)).apply {
                requestCode = 65515
            }
            view.onNavigationEvent(intent)
        } else if (timaticResults.any { it.appCheck?.result == false }) {
            loadingScreenDisplayer.dismiss()
            checkResultState.value = PassengerCheckType.APPCHECK
        } else if (timaticResults.any { it.eesEtiasCheck?.result == false }) {
            loadingScreenDisplayer.dismiss()
            checkResultState.value = PassengerCheckType.ETIAS
        } else {
            val checkinSsrManager = CheckinSsrManager.checkinInfo
            executeRequest(
                RetrofitProvider.getApi(PnrSearchApi::class).getFilteredPnrByNo(
                    FilteredPnrByNoRequest(
                        pnrNo = checkinSsrManager.pnrNo,
                        surname = checkinSsrManager.surname,
                        filter = FlowTypeEnum.CHECKIN
                    )
                ),
                showErrorDialog = false
            )
        }
    }

    /**
     * True when at least one result has allowCheckin set.
     */
    fun hasAnyFlaggedPassenger(): Boolean {
        return timaticResults.any { it.allowCheckin }
    }

    /**
     * Returns true for the codes handled here, which tells the caller the error has been dealt
     * with. Returning false leaves every other code to the default handling.
     */
    override fun onDialogError(error: ServiceError): Boolean {
        when (error.errorCode) {
            "mw00088" -> {
                loadingScreenDisplayer.dismiss()
                showErrorDialogWithMessage(error.title, error.message)
            }

            "mw00089",
            "mw00090" -> {
                loadingScreenDisplayer.dismiss()
                showErrorDialogWithReturn(error.title, error.message)
            }

            "ERR_C21" -> {
                loadingScreenDisplayer.dismiss()
                checkResultState.value = PassengerCheckType.ERR_C21
            }

            else -> return false
        }
        return true
    }

    /**
     * The dialog tag lets onDialogButtonClick send the user to the home page when the dialog's
     * button is pressed.
     */
    private fun showErrorDialogWithMessage(errorTitle: String, errorMessage: String) {
        view.generalDialogBuilder.showErrorDialog {
            setDialogTag("TAG_CHECKIN_HES_CODE_FAIL")
            setTitle(errorTitle)
            setMessage(errorMessage)
            setPrimaryActionButtonDetails(
                ActionButtonDetails(
                    text = getString(R.string.passengerInformation_returnToHome_label)
                )
            )
        }
    }

    /**
     * This dialog has no tag, so onDialogButtonClick does not route its buttons.
     */
    private fun showErrorDialogWithReturn(errorTitle: String, errorMessage: String) {
        view.generalDialogBuilder.showErrorDialog {
            setTitle(errorTitle)
            setMessage(errorMessage)
        }
    }

    /**
     * Compares every pair, which is quadratic in the passenger count. Models that share a
     * passenger id never match each other, and empty or null document numbers are ignored.
     * Example: ids 1 and 2 both with document X give true.
     */
    private fun hasDuplicatePassengers(): Boolean {
        val checkinInfo = CheckinSsrManager.checkinInfo
        val passengers = checkinInfo.passengerModels

        return passengers.any { currentPassenger ->
            passengers.any { otherPassenger ->
                currentPassenger.getPassengerId() != otherPassenger.getPassengerId() &&
                        !currentPassenger.getDocumentNumber().isNullOrEmpty() &&
                        currentPassenger.getDocumentNumber() == otherPassenger.getDocumentNumber()
            }
        }
    }

    /**
     * Checks only the forms before index, so index 0 always passes. index must not exceed
     * passengerModels.size, or the list access throws.
     */
    fun canProceedToIndex(index: Int): Boolean {
        for (i in 0 until index) {
            val checkinSsrManager = CheckinSsrManager.checkinInfo
            if (!checkinSsrManager.passengerModels[i].isFormCompleted()) {
                return false
            }
        }
        return true
    }

    /**
     * The any() is true when a passenger has a non-null pcrReason. The method returns true only if
     * that holds on the first call. Because validated then stays true, every later call returns
     * false.
     */
    fun hasIncompletePassengers(checkinPassengerSelectionModel: CheckinPassengerSelectionModel): Boolean {
        val passengerModelList = checkinPassengerSelectionModel.passengerModelList.map { it.passenger }
        val hasIncomplete = passengerModelList.any { passenger ->
            val isFormCompleted = passenger.pcrReason != null
            isFormCompleted
        }

        val hasIncompletePassenger = hasIncomplete && !validated
        validated = true
        return hasIncompletePassenger
    }

    fun createPassengerModels(): List<PassengerIndicatorUiModel> {
        val passengers = CheckinSsrManager.checkinInfo.passengerModels
        val models = passengers.mapIndexed { index, checkinPassengerModel ->
            PassengerIndicatorUiModel(
                index = index,
                state = if (index == 0) IndicatorItemState.UNDER_EDIT else IndicatorItemState.INITIAL,
                formType = when (checkinPassengerModel.getPassengerType()?.toGender()) {
                    Gender.C -> FormType.CHILD
                    Gender.I -> FormType.INFANT
                    else -> FormType.ADULT
                },
                passengerId = checkinPassengerModel.getPassengerId().orEmpty(),
                passengerName = checkinPassengerModel.getName().placeholderOrEmpty(),
                passengerSurname = checkinPassengerModel.getSurname().placeholderOrEmpty()
            )
        }
        return models
    }

    fun clearCheckResultState() {
        checkResultState.value = null
    }

    /**
     * Keeps only the passengers whose id appears in a result with allowCheckin set. The request
     * then searches the PNR again.
     */
    fun continueWithAllowedPassengers() {
        checkResultState.value = null
        val allowedPassengerIds = timaticResults.filter { it.allowCheckin }.map { it.passengerId }
        val checkinSsrManager = CheckinSsrManager.checkinInfo
        // Drop passengers that are not allowed to check in
        CollectionUtils.removeIf(checkinSsrManager.passengers) { passenger ->
            passenger.passengerId.isEmpty() || !allowedPassengerIds.contains(passenger.passengerId)
        }
        val pnrSearchApi = RetrofitProvider.getApi(PnrSearchApi::class)
        val filteredPnrByNoRequest = FilteredPnrByNoRequest(
            pnrNo = checkinSsrManager.pnrNo,
            surname = checkinSsrManager.passengers.firstOrNull()?.surname.orEmpty(),
            filter = FlowTypeEnum.CHECKIN
        )
        executeRequest(pnrSearchApi.getFilteredPnrByNo(filteredPnrByNoRequest))
    }

    fun onPassportInputRequested() {
        view.requestCameraPermission()
    }

    fun onPassportScanRequested() {
        // Only forwards to the current form. With no form set, nothing happens.
        passengerInfo?.trackScanFailure()
    }

    fun onPassportResultsReceived(results: DocumentReaderResults) {
        passengerInfo?.onDocumentScanned(results = results)
    }

    /**
     * The base class gets the first chance to handle the click. The only tag handled here is the
     * HES failure dialog, which leads to the home page.
     */
    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
        if (super.onDialogButtonClick(dialogTag, buttonTag)) {
            return true
        }
        when (dialogTag) {
            "TAG_CHECKIN_HES_CODE_FAIL" -> {
                view.onNavigationEvent(HomePageActivity.createIntent())
                return true
            }
        }

        return false
    }

    /**
     * Clearing the list first stops loadPassengers from appending duplicates. Resetting the flag
     * means the next submit sends the earn-point SSR again if any phone number is complete.
     */
    fun resetZalneNexState() {
        CheckinSsrManager.checkinInfo.isEarnPointSsrAdded = false
        CheckinSsrManager.checkinInfo.passengerModels.clear()
        loadPassengers()
    }

    /**
     * Selecting the current position does nothing. Moving backward is always allowed. Moving
     * forward also needs visa validity that is not false and complete forms for every earlier
     * passenger.
     */
    fun onPassengerSelected(models: List<PassengerIndicatorUiModel>, position: Int) {
        val currentIndex = view?.getSelectedIndex() ?: -1
        if (position == currentIndex) return
        // Runs before the checks, so the flag is cleared even when the move is then refused.
        passengerInfo?.isDocumentRequired = false
        if (position > currentIndex && (passengerInfo?.updateVisaValidity() == false || !canProceedToIndex(
                position
            ))
        ) return
        // The indicator states are updated before the form switches, and then the button text is
        // refreshed for the new position.
        updatePassengerStates(models, position)
        view.showPassenger(position)
        view.showMessage(getNextButtonTextRes())
    }

    /**
     * The when runs only the first branch whose condition holds.
     */
    override fun onActivityResultReceived(requestCode: Int, eventCode: String, extras: Intent?) {
        when {
            // The Timatic result screen returns the ids of passengers who cannot continue.
            // Matching entries in the view's list get showError and are shown again, but only
            // while a view is attached.
            requestCode == 65515 && extras != null -> {
                if (hasView()) {
                    val notAvailablePassengerIdList =
                        CheckinTimaticResultActivity.parseNotAvailablePassengers(extras)
                    val passengers = view.getPassengers()
                    notAvailablePassengerIdList.forEach { notAvailablePassengerId ->
                        passengers.find { it.passengerId == notAvailablePassengerId }?.showError = true
                    }
                    view.showContent()
                }
            }

            // All four values are evaluated before all() runs, so isUserDismissed is called
            // even when another condition is false.
            listOf(
                requestCode == 65475,
                extras != null,
                eventCode == "OKAY",
                PcrRequirementModalActivity.isUserDismissed(
                    extras
                )
            ).all { it } -> {
                // Runs only when every value in the list above is true.
                view.navigateBack()
            }
        }
    }

    /**
     * Sends every form model, converted with toPassengerModel. The error dialog is suppressed so
     * that onDialogError can handle the codes it knows. The reply goes to
     * onControlCheckinResponse.
     */
    private fun sendCheckinData() {
        val checkInApi = RetrofitProvider.getApi(CheckinApi::class)

        val checkinSsrManager = CheckinSsrManager.checkinInfo
        val controlCheckinRequest = ControlCheckinRequest(
            pnrId = CheckinSsrManager.firstFlightId.orEmpty(),
            segmentId = CheckinSsrManager.bookingCurrency.orEmpty(),
            apisDataList = checkinSsrManager.passengerModels.map { it.toPassengerModel() }
        )
        executeRequest(checkInApi.controlCheckinData(controlCheckinRequest), showErrorDialog = false)
    }

    /**
     * The tag makes the empty success reply reach onEmptySuccessResponse, which moves on to
     * sendCheckinData.
     */
    private fun validateHesCodes(hesCheckinPassengerList: List<HesCheckinPassenger>) {
        executeRequest(
            RetrofitProvider.getApi(HesApi::class)
                .validateHesCode(ValidateHesCodeRequest(hesCheckinPassengerList)),
            "TAG_CHECKIN_HES_VALIDATION",
            false
        )
    }

    fun setNextButtonEnabled(isEnabled: Boolean) {
        view.setNextEnabled(isEnabled)
    }

    /**
     * Copies the form's operation type and visa allowance limit into the model at currentIndex. It
     * also stores the codes of the model's current nationality and document place. onNextClicked
     * calls it only when a visa is required.
     */
    fun saveCurrentPassengerState(currentIndex: Int) {
        val currentPassenger = CheckinSsrManager.checkinInfo.passengerModels[currentIndex]
        currentPassenger.setOperationType(passengerInfo?.operationType)
        currentPassenger.setPassportNationality(currentPassenger.getNationality()?.code)
        currentPassenger.setPassportDocumentPlace(currentPassenger.getDocumentPlace()?.code)
        currentPassenger.setSeqId(passengerInfo?.getVisaAllowanceLimit())
    }

    /**
     * Assumes models and passengerModels line up index for index. The selected item becomes
     * UNDER_EDIT, and every other item becomes COMPLETED or INITIAL according to isFormCompleted.
     */
    private fun updatePassengerStates(models: List<PassengerIndicatorUiModel>, selectedIndex: Int) {
        models.forEachIndexed { index, model ->
            if (index == selectedIndex) {
                model.state = IndicatorItemState.UNDER_EDIT
            } else {
                val isCompleted = CheckinSsrManager.checkinInfo.passengerModels[index].isFormCompleted()
                model.state = if (isCompleted) IndicatorItemState.COMPLETED else IndicatorItemState.INITIAL
            }
        }
        view.showContent()
    }

    /**
     * Stores the reservation for the SSR flow and always opens the seat screen.
     */
    @Subscribe
    fun onCheckInSearchResponse(reservationDetailsResponse: ReservationDetailsResponse) {
        loadingScreenDisplayer.dismiss()
        val reservationDetails = PgsReservationDetails(reservationDetailsResponse)
        SsrFlowManager.updateReservation(reservationDetails)
        val intent = SeatActivity.createIntent()
        view.onNavigationEvent(intent)
    }

    /**
     * A null or empty result list shows the generic error and stops the chain.
     */
    @Subscribe
    fun onControlCheckinResponse(controlCheckinResponse: ControlCheckinResponse) {
        timaticResults = (controlCheckinResponse.timaticCheckResultList ?: emptyList())
        if (timaticResults.isEmpty()) {
            loadingScreenDisplayer.dismiss()
            view.generalDialogBuilder.showGenericErrorDialog()
        } else {
            val passengerInfo = CheckinSsrManager.checkinInfo.passengers
            // The analytics event fires when any passenger has autoPassportSave set and needs
            // approval. It does not change the flow.
            val requiredAutoFill = passengerInfo.any {
                it.apisData?.autoPassportSave == true
                        && it.passportAutoFill == PassportAutoFill.APPROVAL_NEEDED
            }
            if (requiredAutoFill) {
                AnalyticsTracker.trackEvent("ROD Passenger Info Save Confirmation")
            }
            handleTimaticResults()
        }
    }

    @Subscribe
    fun onEmptySuccessResponse(event: TaggedValue) {
        // Other tags are ignored here.
        when (event.tag) {
            "TAG_CHECKIN_EARN_POINT" -> {
                CheckinSsrManager.checkinInfo.isEarnPointSsrAdded = true
                validateAndSubmit()
            }

            "TAG_CHECKIN_HES_VALIDATION" -> {
                sendCheckinData()
            }
        }
        // After the earn-point SSR, validateAndSubmit runs again, so the auto-passport copy and
        // HES validation still run. HES validation continues to control check-in.
    }

    /**
     * Clears the SSR flow state before storing the new reservation.
     */
    @Subscribe
    fun onReservationDetailsResponse(filteredPnrResponse: FilteredPnrResponse) {
        loadingScreenDisplayer.dismiss()
        SsrFlowManager.reset()
        SsrFlowManager.reservationInfo.flowType = 6
        val reservationDetails = PgsReservationDetails(filteredPnrResponse)
        SsrFlowManager.updateReservation(reservationDetails)
        val checkinPassengers = CheckinSsrManager.checkinInfo.passengers
        // all() is true for an empty list, so with no passengers the summary screen opens.
        val allHasCompletedCheckin = checkinPassengers.all { it.checkinData?.checkinCompleted == true }

        if (allHasCompletedCheckin) {
            val intent = CheckinSummaryActivity.createIntent()
            view.onNavigationEvent(intent)
        } else {
            val intent = SeatActivity.createIntent()
            view.onNavigationEvent(intent)
        }
    }

    /**
     * Each check that fails returns before the loading screen is shown. The earn-point branch
     * leaves the loading screen up and re-enters here after its reply, with the flag set, so the
     * second pass takes the else branch.
     */
    private fun validateAndSubmit() {
        if (hasDuplicatePassengers()) {
            view.generalDialogBuilder.showErrorDialog {
                setMessage(getString(R.string.checkin_apisForm_documentNumberValidation_errorMessage))
            }
            return
        }
        val kktcPassengers = findKktcPassengers()

        if (kktcPassengers.isNotEmpty()) {
            val passengerNames = kktcPassengers.joinToString(separator = "\n") { it.getFullName() }
            view.generalDialogBuilder.showErrorDialog {
                setMessage(
                    getString(R.string.checkin_apisForm_kktcValidation_errorMessage) + "\n\n" + passengerNames
                )
            }
            return
        }

        val checkinInfo = CheckinSsrManager.checkinInfo
        val passengers = checkinInfo.passengerModels

        // This count uses isComplete, while createSsrRequest includes every number that is not
        // empty.
        val verifiedPhoneNumbersCount = passengers.count { it.getPhoneNumber().isComplete() }

        loadingScreenDisplayer.show()
        if (verifiedPhoneNumbersCount > 0 && !CheckinSsrManager.checkinInfo.isEarnPointSsrAdded) {
            val addSSRApi = RetrofitProvider.getApi(SSRApi::class)
            val addSsrRequest = createSsrRequest()
            executeRequest(
                addSSRApi.addSsr(addSsrRequest),
                "TAG_CHECKIN_EARN_POINT",
                showLoading = false
            )
        } else {
            // Copies auto-passport data by position. This assumes passengers lines up with
            // passengerModels. Missing entries give a null id and false.
            for (i in passengers.indices) {
                passengers[i].setAutoPassportId(
                    CheckinSsrManager.checkinInfo.passengers
                        .getOrNull(i)?.apisData?.autoPassportId
                )
                passengers[i].setAutoPassportSave(
                    CheckinSsrManager.checkinInfo.passengers
                        .getOrNull(i)?.apisData?.autoPassportSave.orFalse()
                )
            }
            val hesCheckinPassengers = createHesCheckinPassengerModel()
            // HES validation runs only when this booking status is true and at least one passenger
            // qualifies. Otherwise the data goes straight to control check-in.
            val isHesCodeEnabled = CheckinSsrManager.getBookingStatus().orFalse()

            if (isHesCodeEnabled && hesCheckinPassengers.isNotEmpty()) {
                validateHesCodes(hesCheckinPassengers)
            } else {
                sendCheckinData()
            }
        }
    }

    /**
     * A visa validity of false blocks the step, and shows the scan prompt when the form has no
     * document view.
     */
    fun onNextClicked() {
        if (passengerInfo?.updateVisaValidity() == false) {
            if (passengerInfo?.getDocumentView() == null) {
                passengerInfo?.showScanPrompt()
            }
            return
        }
        if (hasView()) {
            val currentIndex = view.getSelectedIndex()
            // APIS validation of the current model runs only when the nationality requires a visa.
            // An error message stops the step.
            if (passengerInfo?.isNationalityRequiringVisa() == true) {
                val currentPassenger = CheckinSsrManager.checkinInfo.passengerModels[currentIndex]
                val apisErrorMessage = ApisValidator.validate(
                    currentPassenger, CheckinSsrManager.checkinInfo.flight
                )
                if (apisErrorMessage != null) {
                    view.generalDialogBuilder.showErrorDialog {
                        setMessage(apisErrorMessage)
                    }
                    return
                }
            }
            if (passengerInfo?.isVisaRequired.orFalse()) {
                saveCurrentPassengerState(currentIndex)
            }
            // On the last passenger the whole set is submitted. Otherwise the view moves to the
            // next passenger, although onPassengerSelected can still refuse the move.
            if (currentIndex == CheckinSsrManager.checkinInfo.passengerModels.lastIndex) {
                validateAndSubmit()
            } else {
                onPassengerSelected(view.getPassengers(), currentIndex + 1)
                view.showEmptyState()
            }
        }
    }
}
