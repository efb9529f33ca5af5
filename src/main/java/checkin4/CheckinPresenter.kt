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

import animation.formatPlaceholders
import animation.enqueueWithTag

import app.base.dialog.BaseDialogPresenter

import app.dialog.ActionButtonDetails

import app.util4.orFalse
import app.util4.orTrue
import app.util4.removeMatching

import app.network3.RetrofitProvider
import app.network3.ServiceError

import app.flow2.ApisValidator

import app.reservation.SsrFlowManager

import country.CountryManager

import ir.TaggedValue

import eventbus.Subscribe

import analytics2.AnalyticsTracker

import passenger.indicator.IndicatorItemState
import passenger.indicator.PassengerIndicatorUiModel

import passenger.type.PassengerGroupType

import app.ui.SensorObservable

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import checkin.passenger.PassengerVisaPresenter

/**
 * Presenter for the check-in passenger form. It steps through passengers one at a time, then
 * submits them in this order: duplicate and KKTC checks, the earn-point SSR, HES validation,
 * control check-in, Timatic results and a PNR reload.
 */
class CheckinPresenter : BaseDialogPresenter<PassengerInfoView>(), DialogListener,
    PassengerInfoListener {

    override var view: PassengerVisaPresenter? = null
    private var validated: Boolean = false
    /**
     * Holds the failed check category the view should show. Null means nothing is pending.
     */
    private val checkResultState = MutableStateFlow<AvailableFlight?>(value = null)
    val checkResultFlow = checkResultState.asStateFlow()
    private var timaticResults: List<TimaticCheckResult> = emptyList()

    private fun getCheckinPassengerModel(passenger: Passenger): PassengerDetails {
        val passengerInfo = passenger.passengerInfo
        val documentPlace = passengerInfo?.documentPlace
        return PassengerDetails(
            dateOfBirth = passengerInfo?.birthDate,
            documentNumber = passengerInfo?.documentNumber,
            documentPlace = CountryManager.findCountryByName(documentPlace),
            documentType = findLookupItem(passengerInfo?.documentType),
            nameTitle = passenger.passengerType,
            gender = passengerInfo?.gender,
            passengerId = passengerInfo?.passengerId,
            name = passengerInfo?.name,
            surname = passengerInfo?.surname,
            nationality = CountryManager.findCountryByName(passengerInfo?.nationality),
            documentExpirationDate = passengerInfo?.documentExpireDate,
            nationalIdNumber = passengerInfo?.nationalId,
            isDocumentExpired = passengerInfo?.isDocumentExpireDateEnable.orFalse(),
            visaNationality = passengerInfo?.visaNationality,
            isRequiredVisaCountry = passengerInfo?.visaEnable.orFalse(),
            visaNumber = passengerInfo?.visaNumber,
            visaIssuePlace = CountryManager.findCountryByName(passengerInfo?.visaPlace)
        )
    }

    /**
     * Appends to passengerModels without clearing it first, so a second call duplicates entries
     * unless the list was cleared, as resetZalneNexState does.
     */
    private fun loadPassengers() {
        val checkinSsrManager = CheckinSsrManager.checkinInfo
        val pnrSearchResponse = checkinSsrManager.pnrSearchResponse

        // Only passengers whose check-in is not yet completed get a form. A missing checkin status
        // counts as not completed.
        val selectedPassengers =
            pnrSearchResponse?.flight?.passengers
                ?.filter { !it.checkinStatus?.checkinCompleted.orFalse() } ?: emptyList()
        selectedPassengers.forEach {
            checkinSsrManager.passengerModels.add(getCheckinPassengerModel(it))
        }

        // Companions are taken from every passenger, including ones already checked in. They go
        // after the main passengers, so form order is all main passengers first, then companions.
        val companionPassengers =
            pnrSearchResponse?.flight?.passengers?.filter { it.hasCompanion } ?: emptyList()
        companionPassengers.forEach {
            // Throws if hasCompanion is true while companion is null.
            checkinSsrManager.passengerModels.add(getCheckinPassengerModel(it.companion!!))
        }

    }

    fun getNextButtonTextRes(): String {
        // When the list is empty, lastIndex is -1, so the button shows "next passenger" unless
        // selectedIndex is also -1.
        return if (getMvpView().selectedIndex == CheckinSsrManager.checkinInfo.passengerModels.lastIndex) {
            getString(R.string.general_continue_button)
        } else {
            getString(R.string.passengerInformation_nextPassenger_button)
        }
    }

    private fun findLookupItem(lookupValue: String?): StringPair? {
        val checkinSsrManager = CheckinSsrManager.checkinInfo
        val types = checkinSsrManager.checkinLookups?.documentTypeList ?: emptyList()
        // Returns null when no document type has this value. The UI then has no preselected
        // document type.
        val lookupItem = types.find { it.value == lookupValue } ?: return null
        return StringPair(formatPlaceholders(lookupItem.name), formatPlaceholders(lookupItem.value))
    }

    private fun createSsrRequest(): AddSsrRequest {
        val ssrDetails = mutableListOf<SsrRequestSsr>()
        CheckinSsrManager.checkinInfo.passengerModels.forEach { passenger ->
            if (!passenger.phoneNumber.isEmpty()) {
                ssrDetails.add(
                    SsrRequestSsr(
                        passengerId = passenger.passengerId.orEmpty(),
                        currency = CheckinSsrManager.bookingCurrency.orEmpty(),
                        flowType = SsrFlowType.CHECK_IN,
                        ssrType = "FQTV",
                        phoneNumber = passenger.phoneNumber?.fullNumber,
                        email = null
                    )
                )
            }
        }
        val bookingSsr = SsrRequestSsrGroup(
            ssrType = SsrType.OTH,
            ssrList = ssrDetails,
            isPartialSsrAddition = false
        )
        return AddSsrRequest(CheckinSsrManager.firstFlightId.orEmpty(), listOf(bookingSsr))
    }

    private fun createHesCheckinPassengerModel(): ArrayList<HesCheckinPassenger> {
        val checkinPassengers = ArrayList<HesCheckinPassenger>()
        val hesList = CheckinSsrManager.checkinInfo.passengerModels
            .filter { it.passengerType?.toGender() != Gender.I && it.hesCode?.isNotEmpty().orFalse() }

        for (checkinPassengerModel in hesList) {
            val hesCode = checkinPassengerModel.hesCode.orEmpty()
            val yc = checkinPassengerModel.nationalIdNumber.orEmpty()
            val passengerId = checkinPassengerModel.passengerId.orEmpty()
            val name = checkinPassengerModel.name.orEmpty()
            val surname = checkinPassengerModel.surname.orEmpty()
            val documentNumber = checkinPassengerModel.documentNumber.orEmpty()

            checkinPassengers.add(
                HesCheckinPassenger(
                    passengerId = passengerId,
                    hesCode = hesCode,
                    foreignIdentityNumber = "",
                    name = name,
                    surname = surname,
                    nationalId = yc,
                    passportNumber = documentNumber
                )
            )
        }
        return checkinPassengers
    }

    private fun findKktcPassengers(): List<PassengerDetails> {
        val checkinSsrManager = CheckinSsrManager.checkinInfo
        val pnrSearchResponse = checkinSsrManager.pnrSearchResponse
        val flight = pnrSearchResponse?.flight

        // The KKTC rule applies only to international flights that are not marked fake-domestic.
        // With no search response or flight, nobody is flagged.
        return if (pnrSearchResponse == null || pnrSearchResponse.domestic
            || flight == null || flight.isFakeDomestic
        ) {
            emptyList()
        } else {
            val kktcList = checkinSsrManager.passengerModels.filter { passengerModel ->
                passengerModel.nationality?.icaoCode == "KTC" &&
                        passengerModel.documentPlace?.icaoCode == "KTC"
            }
            kktcList
        }
    }

    fun getPassengerCount(): Int {
        val checkinSsrManager = CheckinSsrManager.checkinInfo
        return checkinSsrManager.passengerModels.size
    }

    private fun getCheckTypeMessage(isAllSuccess: Boolean, type: AvailableFlight): String {
        val message = if (isAllSuccess) {
            when (type) {
                AvailableFlight.APISCHECK -> getString(R.string.checkin_apischeckWarning_ResultTrue_label)
                AvailableFlight.MERNIS -> getString(R.string.checkin_mernisWarning_ResultTrue_title)
                AvailableFlight.ETIAS -> getString(R.string.checkin_eesWarning_ResultTrue_title)
                AvailableFlight.APPCHECK -> getString(R.string.checkin_appcheckWarning_ResultTrue_label)
                // ERR_C21 has no per-passenger message in either outcome.
                AvailableFlight.ERR_C21 -> ""
            }
        } else {
            when (type) {
                AvailableFlight.APISCHECK -> getString(R.string.checkin_apischeckWarning_ResultFalse_label)
                AvailableFlight.MERNIS -> getString(R.string.checkin_mernisWarning_ResultFalse_title)
                AvailableFlight.ETIAS -> getString(R.string.checkin_eesWarning_ResultFalse_title)
                AvailableFlight.APPCHECK -> getString(R.string.checkin_appcheckWarning_ResultFalse_label)
                AvailableFlight.ERR_C21 -> ""
            }
        }

        return message
    }

    fun createTimaticResultModels(
        timaticCheckResultType: AvailableFlight
    ): List<SensorObservable> {
        return timaticResults.map { result ->
            val isSuccess = when (timaticCheckResultType) {
                // A missing check result counts as a pass, so only an explicit false shows as a
                // failure.
                AvailableFlight.APISCHECK -> result.apisCheck?.result.orTrue()
                AvailableFlight.MERNIS -> result.mernisCheck?.result.orTrue()
                AvailableFlight.ETIAS -> result.eesEtiasCheck?.result.orTrue()
                AvailableFlight.APPCHECK -> result.appCheck?.result.orTrue()
                // ERR_C21 is shown as failed for every passenger.
                AvailableFlight.ERR_C21 -> false
            }
            // Names are matched by passengerId. If no check-in passenger matches, the name is
            // empty.
            val passengerInfo = CheckinSsrManager.checkinInfo.checkinPassengers
                .firstOrNull { it.passengerInfo?.passengerId == result.passengerId }
            val passengerName = passengerInfo?.fullName.orEmpty()
            SensorObservable(passengerName, isSuccess, getCheckTypeMessage(isSuccess, timaticCheckResultType))
        }
    }

    private fun handleTimaticResults() {
        // The branches are in priority order: APIS, MERNIS, Timatic, APPCHECK, then ETIAS. Only
        // the first failing category is shown, even if later ones also fail. Timatic failures open
        // their own screen instead of setting checkResultState.
        if (timaticResults.any { it.apisCheck?.result == false }) {
            loadingScreenDisplayer.dismiss()
            checkResultState.value = AvailableFlight.APISCHECK
        } else if (timaticResults.any { it.mernisCheck?.result == false }) {
            loadingScreenDisplayer.dismiss()
            checkResultState.value = AvailableFlight.MERNIS
        } else if (timaticResults.any { it.timaticCheck.result == false }) {
            loadingScreenDisplayer.dismiss()
            val timaticCheckResults = timaticResults.map { app.model3.TimaticCheckResult(it) }
            val intent = CheckinTimaticResultActivity.buildLaunchRequest(ArrayList(timaticCheckResults)).apply {
                // onActivityResultReceived matches this request code to mark the rejected
                // passengers.
                requestCode = 65515
            }
            getMvpView().onNavigationEvent(intent)
        } else if (timaticResults.any { it.appCheck?.result == false }) {
            loadingScreenDisplayer.dismiss()
            checkResultState.value = AvailableFlight.APPCHECK
        } else if (timaticResults.any { it.eesEtiasCheck?.result == false }) {
            loadingScreenDisplayer.dismiss()
            checkResultState.value = AvailableFlight.ETIAS
        } else {
            // Every check passed. Reloading the PNR continues in onReservationDetailsResponse.
            val checkinSsrManager = CheckinSsrManager.checkinInfo
            executeRequest(
                RetrofitProvider.getApi(PnrSearchApi::class).getFilteredPnrByNo(
                    FilteredPnrByNoRequest(
                        pnr = checkinSsrManager.pnr,
                        surname = checkinSsrManager.surname,
                        showAllFlightRbd = true,
                        flowType = FlowTypeEnum.CHECKIN
                    )
                ),
                showRetry = false
            )
        }
    }

    fun hasAnyFlaggedPassenger(): Boolean {
        return timaticResults.any { it.allowCheckin }
    }

    /**
     * Returns true when the error is handled here. Returning false lets the base presenter show
     * its default handling.
     */
    override fun onDialogError(error: ServiceError): Boolean {
        when (error.errorCode) {
            "mw00088" -> {
                loadingScreenDisplayer.dismiss()
                showErrorDialogWithMessage(error.title, error.getDisplayMessage().toString())
            }

            "mw00089",
            "mw00090" -> {
                loadingScreenDisplayer.dismiss()
                showErrorDialogWithReturn(error.title, error.getDisplayMessage().toString())
            }

            "ERR_C21" -> {
                loadingScreenDisplayer.dismiss()
                checkResultState.value = AvailableFlight.ERR_C21
            }

            else -> return false
        }
        return true
    }

    private fun showErrorDialogWithMessage(errorTitle: String, errorMessage: String) {
        getMvpView().dialogManager.showErrorDialog {
            // onDialogButtonClick matches this tag and sends the user to the home page.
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

    private fun showErrorDialogWithReturn(errorTitle: String, errorMessage: String) {
        getMvpView().dialogManager.showErrorDialog {
            setTitle(errorTitle)
            setMessage(errorMessage)
        }
    }

    /**
     * Compares every pair, so the cost is quadratic in passenger count. Two entries clash when
     * they have different passengerIds but share the same non-empty document number. Entries with
     * the same passengerId are never compared.
     */
    private fun hasDuplicatePassengers(): Boolean {
        val checkinInfo = CheckinSsrManager.checkinInfo
        val passengers = checkinInfo.passengerModels

        return passengers.any { currentPassenger ->
            passengers.any { otherPassenger ->
                currentPassenger.passengerId != otherPassenger.passengerId &&
                        !currentPassenger.documentNumber.isNullOrEmpty() &&
                        currentPassenger.documentNumber == otherPassenger.documentNumber
            }
        }
    }

    fun canProceedToIndex(index: Int): Boolean {
        // Every passenger before index must have a completed form. An index larger than the list
        // size throws when it reaches a missing entry.
        for (i in 0 until index) {
            val checkinSsrManager = CheckinSsrManager.checkinInfo
            if (!checkinSsrManager.passengerModels[i].isFormCompleted) {
                return false
            }
        }
        return true
    }

    fun hasIncompletePassengers(checkinPassengerSelectionModel: CheckinPassengerSelectionModel): Boolean {
        val passengerModelList = checkinPassengerSelectionModel.passengerModelList.map { it.passenger }
        val hasIncomplete = passengerModelList.any { passenger ->
            val isFormCompleted = passenger.incompleteReason != null
            isFormCompleted
        }

        // Only the first call can return true. After that, validated stays true, so the warning
        // appears once per presenter.
        val hasIncompletePassenger = hasIncomplete && !validated
        validated = true
        return hasIncompletePassenger
    }

    fun createPassengerModels(): List<PassengerIndicatorUiModel> {
        val passengers = CheckinSsrManager.checkinInfo.passengerList
        val models = passengers.mapIndexed { index, checkinPassengerModel ->
            PassengerIndicatorUiModel(
                passengerId = index,
                state = if (index == 0) IndicatorItemState.UNDER_EDIT else IndicatorItemState.INITIAL,
                passengerType = PassengerGroupType.from(checkinPassengerModel.passengerType.toGender()),
                seqId = checkinPassengerModel.seqId,
                surname = formatPlaceholders(checkinPassengerModel.name),
                firstName = formatPlaceholders(checkinPassengerModel.surname)
            )
        }
        return models
    }

    fun clearCheckResultState() {
        checkResultState.value = null
    }

    fun continueWithAllowedPassengers() {
        checkResultState.value = null
        // Allowed ids from the results are compared with each passenger's seqId. Passengers with
        // an empty seqId are always dropped.
        val allowedPassengerIds = timaticResults.filter { it.allowCheckin }.map { it.passengerId }
        val checkinSsrManager = CheckinSsrManager.checkinInfo
        // Drop passengers that are not allowed to check in
        checkinSsrManager.checkinPassengers.removeMatching { passenger ->
            passenger.seqId.isEmpty() || !allowedPassengerIds.contains(passenger.seqId)
        }
        val pnrSearchApi = RetrofitProvider.getApi(PnrSearchApi::class)
        val filteredPnrByNoRequest = FilteredPnrByNoRequest(
            pnr = checkinSsrManager.pnr,
            surname = checkinSsrManager.checkinPassengers.firstOrNull()?.surname.orEmpty(),
            showAllFlightRbd = true,
            flowType = FlowTypeEnum.CHECKIN
        )
        executeRequest(pnrSearchApi.getFilteredPnrByNo(filteredPnrByNoRequest))
    }

    fun onPassportInputRequested() {
        getMvpView().hideProgress2()
    }

    fun onPassportScanRequested() {
        view?.trackScanFailure()
    }

    fun onPassportResultsReceived(results: DocumentReaderResults) {
        view?.onDocumentScanned(results = results)
    }

    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
        if (super.onDialogButtonClick(dialogTag, buttonTag)) {
            return true
        }
        when (dialogTag) {
            "TAG_CHECKIN_HES_CODE_FAIL" -> {
                getMvpView().onNavigationEvent(HomePageActivity.createIntent())
                return true
            }
        }

        return false
    }

    fun resetZalneNexState() {
        CheckinSsrManager.checkinInfo.isEarnPointSsrAdded = false
        CheckinSsrManager.checkinInfo.passengerModels.clear()
        loadPassengers()
    }

    fun onPassengerSelected(models: List<PassengerIndicatorUiModel>, position: Int) {
        // Falls back to -1 when there is no selection.
        val currentIndex = getMvpView()?.selectedIndex ?: -1
        if (position == currentIndex) return
        view?.setDocumentRequiredFlag(false)
        // Moving forward needs a valid visa and completed forms for every earlier passenger.
        // Moving back is always allowed.
        if (position > currentIndex && (view?.updateVisaValidity() == false || !canProceedToIndex(
                position
            ))
        ) return
        updatePassengerStates(models, position)
        getMvpView().showPassenger(position)
        getMvpView().showMessage(getNextButtonTextRes())
    }

    override fun onActivityResultReceived(requestCode: Int, eventCode: String, extras: Intent?) {
        when {
            requestCode == 65515 && extras != null -> {
                if (isViewAttached()) {
                    val notAvailablePassengerIdList =
                        CheckinTimaticResultActivity.parseNotAvailablePassengers(extras)
                    val passengers = getMvpView().passengers
                    notAvailablePassengerIdList.forEach { notAvailablePassengerId ->
                        passengers.find { it.passengerId == notAvailablePassengerId }?.setShowError(true)
                    }
                    getMvpView().showContent()
                }
            }

            // All four values are evaluated before all() runs, so isRequirementAccepted is called
            // even when another condition is false.
            listOf(
                requestCode == 65475,
                extras != null,
                eventCode == "OKAY",
                PcrRequirementModalActivity.isRequirementAccepted(
                    extras
                )
            ).all { it } -> {
                getMvpView().navigateBack()
            }
        }
    }

    private fun sendCheckinData() {
        val checkInApi = RetrofitProvider.getApi(CheckinApi::class)

        val checkinSsrManager = CheckinSsrManager.checkinInfo
        val controlCheckinRequest = ControlCheckinRequest(
            uaPnr = CheckinSsrManager.firstFlightId.orEmpty(),
            bookingCurrency = CheckinSsrManager.bookingCurrency.orEmpty(),
            passengers = checkinSsrManager.passengerModels.map { it.toPassengerModel() }
        )
        executeRequest(checkInApi.controlCheckinData(controlCheckinRequest), showRetry = false)
    }

    private fun validateHesCodes(hesCheckinPassengerList: List<HesCheckinPassenger>) {
        executeRequest(
            RetrofitProvider.getApi(HesApi::class)
                .validateHesCode(ValidateHesCodeRequest(hesCheckinPassengerList)),
            "TAG_CHECKIN_HES_VALIDATION",
            false
        )
    }

    fun setNextButtonEnabled(isEnabled: Boolean) {
        getMvpView().setNextEnabled(isEnabled)
    }

    fun saveCurrentPassengerState(currentIndex: Int) {
        // currentIndex must be a valid index into passengerModels.
        val currentPassenger = CheckinSsrManager.checkinInfo.passengerModels[currentIndex]
        currentPassenger.setOperationType(view?.operationType)
        currentPassenger.setPassportNationality(currentPassenger.nationality?.code)
        currentPassenger.setPassportDocumentPlace(currentPassenger.documentPlace?.code)
        currentPassenger.setSeqId(view?.visaAllowanceLimit)
    }

    private fun updatePassengerStates(models: List<PassengerIndicatorUiModel>, selectedIndex: Int) {
        models.forEachIndexed { index, model ->
            if (index == selectedIndex) {
                model.setState(IndicatorItemState.UNDER_EDIT)
            } else {
                // Relies on models having the same order and length as passengerModels.
                val isCompleted = CheckinSsrManager.checkinInfo.passengerModels[index].isFormCompleted
                model.setState(
                    if (isCompleted) IndicatorItemState.COMPLETED else IndicatorItemState.INITIAL
                )
            }
        }
        getMvpView().showContent()
    }

    @Subscribe
    fun onCheckInSearchResponse(reservationDetailsResponse: ReservationDetailsResponse) {
        loadingScreenDisplayer.dismiss()
        val reservationDetails = PgsReservationDetails(reservationDetailsResponse)
        SsrFlowManager.updateReservation(reservationDetails)
        val intent = SeatActivity.createIntent()
        getMvpView().onNavigationEvent(intent)
    }

    @Subscribe
    fun onControlCheckinResponse(controlCheckinResponse: ControlCheckinResponse) {
        // A null or empty result list is treated as an error, since there is nothing to decide on.
        timaticResults = (controlCheckinResponse.timaticCheckResultList ?: emptyList())
        if (timaticResults.isEmpty()) {
            loadingScreenDisplayer.dismiss()
            getMvpView().dialogManager.showDefaultErrorDialog()
        } else {
            val passengerInfo = CheckinSsrManager.checkinInfo.checkinPassengers
            // The analytics event fires only if some passenger both saves the passport
            // automatically and still needs approval for it.
            val requiredAutoFill = passengerInfo.any {
                it.passengerInfo?.isAutoPassportSave == true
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
        when (event.tag) {
            "TAG_CHECKIN_EARN_POINT" -> {
                CheckinSsrManager.checkinInfo.isEarnPointSsrAdded = true
            }

            "TAG_CHECKIN_HES_VALIDATION" -> {

            }
        }
        // Both the earn-point SSR and HES validation continue to control check-in. After the SSR,
        // sendCheckinData runs directly, so the auto-passport copy and HES validation in
        // validateAndSubmit do not run on that path.
        sendCheckinData()
    }

    @Subscribe
    fun onReservationDetailsResponse(filteredPnrResponse: FilteredPnrResponse) {
        loadingScreenDisplayer.dismiss()
        // The reset comes before the flow type and reservation are set, so none of the earlier
        // flow state remains.
        SsrFlowManager.reset()
        SsrFlowManager.reservationInfo.setFlowType(6)
        val reservationDetails = PgsReservationDetails(filteredPnrResponse)
        SsrFlowManager.updateReservation(reservationDetails)
        val checkinPassengers = CheckinSsrManager.checkinInfo.checkinPassengers
        // all() is true for an empty list, so having no check-in passengers leads to the summary.
        val allHasCompletedCheckin = checkinPassengers.all { it.isCheckinCompleted }

        if (allHasCompletedCheckin) {
            val intent = CheckinSummaryActivity.createIntent()
            getMvpView().onNavigationEvent(intent)
        } else {
            val intent = SeatActivity.createIntent()
            getMvpView().onNavigationEvent(intent)
        }
    }

    private fun validateAndSubmit() {
        // The duplicate document check runs before KKTC. Each failure shows a dialog and stops the
        // submission.
        if (hasDuplicatePassengers()) {
            getMvpView().dialogManager.showErrorDialog {
                setMessage(getString(R.string.checkin_apisForm_documentNumberValidation_errorMessage))
            }
            return
        }
        val kktcPassengers = findKktcPassengers()

        if (kktcPassengers.isNotEmpty()) {
            // Each blocked passenger's name goes on its own line under the message.
            val passengerNames = kktcPassengers.joinToString(separator = "\n") { it.fullName }
            getMvpView().dialogManager.showErrorDialog {
                setMessage(
                    getString(R.string.checkin_apisForm_kktcValidation_errorMessage) + "\n\n" + passengerNames
                )
            }
            return
        }

        val checkinInfo = CheckinSsrManager.checkinInfo
        val passengers = checkinInfo.passengerModels

        val verifiedPhoneNumbersCount = passengers.count { it.phoneNumber.isComplete() }

        loadingScreenDisplayer.show()
        // The earn-point SSR is sent at most once per reset, and only if some passenger has a
        // complete phone number. Its success callback continues the submission.
        if (verifiedPhoneNumbersCount > 0 && !CheckinSsrManager.checkinInfo.isEarnPointSsrAdded) {
            val addSSRApi = RetrofitProvider.getApi(SSRApi::class)
            val addSsrRequest = createSsrRequest()
            enqueueWithTag(
                addSSRApi.addSsr(addSsrRequest),
                getServiceCallback(),
                "TAG_CHECKIN_EARN_POINT"
            )
        } else {
            // Copies auto-passport data by position. This assumes checkinPassengers lines up with
            // passengerModels. Missing entries give a null id and false.
            for (i in passengers.indices) {
                passengers[i].setAutoPassportId(
                    CheckinSsrManager.checkinInfo.checkinPassengers
                        .getOrNull(i)?.passengerInfo?.autoPassportId
                )
                passengers[i].setAutoPassportSave(
                    CheckinSsrManager.checkinInfo.checkinPassengers
                        .getOrNull(i)?.passengerInfo?.isAutoPassportSave.orFalse()
                )
            }
            val hesCheckinPassengers = createHesCheckinPassengerModel()
            // HES validation runs only when the booking status flag is true and at least one
            // eligible passenger exists. Otherwise control check-in is sent directly.
            val isHesCodeEnabled = CheckinSsrManager.getBookingStatus().orFalse()

            if (isHesCodeEnabled && hesCheckinPassengers.isNotEmpty()) {
                validateHesCodes(hesCheckinPassengers)
            } else {
                sendCheckinData()
            }
        }
    }

    fun onNextClicked() {
        // An invalid visa stops the step. The visa passenger index is shown only when no document
        // view is present.
        if (view?.updateVisaValidity() == false) {
            if (view?.documentView == null) {
                view?.showVisaPassengerIndex()
            }
            return
        }
        if (isViewAttached()) {
            val currentIndex = getMvpView().selectedIndex
            // APIS rules are checked only for nationalities that need a visa. The first error
            // message blocks advancing.
            if (view?.isNationalityRequiringVisa == true) {
                val currentPassenger = CheckinSsrManager.checkinInfo.passengerModels[currentIndex]
                val apisErrorMessage = ApisValidator.validate(
                    currentPassenger, CheckinSsrManager.checkinInfo.pnrSearchResponse
                )
                if (apisErrorMessage != null) {
                    getMvpView().dialogManager.showErrorDialog {
                        setMessage(apisErrorMessage)
                    }
                    return
                }
            }
            if (view?.isVisaRequired.orFalse()) {
                saveCurrentPassengerState(currentIndex)
            }
            // The last passenger triggers submission. Any other passenger moves to the next form.
            if (currentIndex == CheckinSsrManager.checkinInfo.passengerModels.lastIndex) {
                validateAndSubmit()
            } else {
                onPassengerSelected(getMvpView().passengers, currentIndex + 1)
                getMvpView().showEmptyState()
            }
        }
    }
}
