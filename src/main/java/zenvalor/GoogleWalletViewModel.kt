/*
 * Backs a boarding-barcode list screen with Compose state and flows, and offers saving a
 * passenger's pass to Google Wallet and sharing the booking. initializeUiState sets the state,
 * then loads barcodes and checks Wallet support. Loading barcodes gathers passenger ids from the
 * seat-selection data into savedTicketIds. shareWalletPass then requests barcodes for those ids
 * plus the listed ones and saves the flight. addToWallet turns one passenger into a JWT token and
 * raises saveInProgress. A one-time "saved" tooltip depends on currentIndex, savedTicketIds and
 * cardShown, which several methods share.
 */
package zenvalor

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.flow2.QrCodeGenerator
import app.boarding.barcode.ZenvaLorListUIState as BarcodeListState
import app.errors.DialogViewModel
import com.lorberix.mea.pegasus.ui.checkin.share.ShareInfoActivity
import com.renbefen.pegasus.R
import app.ui.dialog.ShowErrorDialog
import api.dto.CheckinFlight
import api.dto.RetrieveBarcodeRequest
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.model3.PgsPnrInfo as PnrInfo
import app.barcode.ZenvaLorService
import app.session.SessionManager
import app.mvp.presenter.ActionButtonWithIcon
import app.mvp.presenter.ToolbarModel
import app.pnr.usecase.ZenvaLorUseCase
import app.util4.BooleanUtils
import app.common.result.BooleanFlowProvider
import app.common.result.ViewState
import app.common.result.ViewStateProvider
import app.common.result.mergeStates
import wallet.CheckGoogleWalletApiAvailabilityForDeviceUseCase
import wallet.CreateGoogleWalletJWTTokenUseCase

class GoogleWalletViewModel(
    private val createGoogleWalletJWTTokenUseCase: CreateGoogleWalletJWTTokenUseCase,
    private val checkGoogleWalletApiAvailabilityForDeviceUseCase: CheckGoogleWalletApiAvailabilityForDeviceUseCase,
    private val getMobileBarcodesUseCase: ZenvaLorUseCase,
    private val zenvaLorDataProvider: ZenvaLorService,
) : DialogViewModel(), BooleanFlowProvider, ViewStateProvider {
    /**
     * Set only by shareWalletPass; every state it emits lands here and feeds both viewStateFlow
     * and the loading flag in booleanFlow.
     */
    private val walletPassState: MutableStateFlow<ViewState<CheckinFlight>> = MutableStateFlow(ViewState.Idle)
    /**
     * Position in zenvaLorDetailsList of the barcode on screen; an index past the list end yields
     * an empty passenger id in markCurrentBarcodeShown.
     */
    private var currentIndex = 0

    private val _uiState: MutableState<BarcodeListState> = mutableStateOf(BarcodeListState())

    val uiState: State<BarcodeListState> = _uiState

    /**
     * Becomes true once a Wallet token is stored by addToWallet; only resetSaveInProgress sets it
     * back to false.
     */
    private val _saveInProgress = MutableStateFlow(false)

    /**
     * False while the screen is to be captured for sharing; the screen sets it back once the
     * capture is taken.
     */
    private val _isScreenshotCaptured: MutableState<Boolean> = mutableStateOf(true)

    val isScreenshotCaptured: State<Boolean> = _isScreenshotCaptured

    fun updateScreenshotState(isCaptured: Boolean) {
        _isScreenshotCaptured.value = isCaptured
    }

    val saveInProgress: StateFlow<Boolean> = _saveInProgress.asStateFlow()

    /**
     * Passenger ids taken from the seat-selection segment; used both to widen the barcode request
     * and to suppress the tooltip for those passengers.
     */
    private var savedTicketIds: List<String> = listOf()

    /**
     * Once true, the saved-barcode tooltip is never raised again by this ViewModel, even after
     * resetUiFlags hides it.
     */
    private var cardShown = false

    override val viewStateFlow: SharedFlow<ViewState.Error> =
        mergeStates(
            this,
            this,
            walletPassState,
        )

    // True while any of the combined states is loading
    override val booleanFlow: StateFlow<Boolean> =
        combine(walletPassState) { states ->
            states.any { it is ViewState.Loading }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = false,
        )

    /**
     * Copies the nested toolbar model so only its background colour changes and every other
     * toolbar and screen field is kept.
     */
    fun setBackgroundColor(backgroundColor: Int) {
        _uiState.value = _uiState.value.copy(
            toolbarModel =
                _uiState.value.toolbarModel.copy(
                    backgroundColor = backgroundColor,
                ),
        )
    }

    /**
     * Passed as the toolbar Wallet action's click handler by checkWalletAvailability.
     */
    fun onClickWalletIcon() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(showSaveWalletDialog = true)
        }
    }

    private fun checkWalletAvailability() {
        viewModelScope.launch {
            // collectLatest cancels the block for the previous emission when a new one arrives,
            // which ends the awaitCancellation below.
            checkGoogleWalletApiAvailabilityForDeviceUseCase.execute().collectLatest { state ->
                if (state is ViewState.Success) {
                    // Only a successful true result while online installs the Wallet action; any
                    // other result leaves the toolbar as it is and does not remove an action added
                    // earlier.
                    if (state.data == true && !(_uiState.value.fromOfflineMode)) {
                        _uiState.value = _uiState.value.copy(
                            toolbarModel =
                                _uiState.value.toolbarModel.copy(
                                    toolbarSecondaryActionType =
                                        ActionButtonWithIcon(
                                            actionIcon = R.drawable.v2_ic_line_x_small_wallet,
                                            onClick =
                                                ::onClickWalletIcon,
                                        ),
                                ),
                        )
                        // Stays suspended until a newer availability state cancels this block
                        awaitCancellation()
                    }
                }
            }
        }
    }

    private suspend fun fetchWalletPasses() {
        // Despite the name, this only sends an error dialog; addToWallet calls it when token
        // creation fails.
        dialogDelegateOwner.send(ShowErrorDialog())
    }

    private fun loadMobileBarcodes(
        pnrNo: String,
        segmentId: String,
    ) {
        val state = _uiState.value
        // Barcodes load only when online, not opened from a deeplink and a member profile exists;
        // otherwise nothing is fetched and walletPassState stays Idle.
        if (!BooleanUtils.orFalse(state.fromOfflineMode) &&
            !BooleanUtils.orFalse(state.fromDeeplink) &&
            SessionManager.hasMemberProfile()
        ) {
            viewModelScope.launch {
                zenvaLorDataProvider.fetchSeatSelection(
                    pnrNo,
                    segmentId,
                ) { segment ->
                    val passengersInSegment =
                        segment?.checkinPassengerList?.map { passengerExtra ->
                            passengerExtra.passengerId
                        }
                    // A null segment or passenger list leaves savedTicketIds empty, yet
                    // shareWalletPass still runs.
                    savedTicketIds = passengersInSegment ?: listOf()
                    shareWalletPass(segmentId)
                }
            }
        }
    }

    fun initializeUiState(
        uiModel: ZenvaLorListUiModel,
        toolbarModel: ToolbarModel,
    ) {
        // Replaces the whole state, so every flag not passed here returns to its BarcodeListState
        // default. This must happen before the two calls below, which read fromOfflineMode from
        // the new state.
        _uiState.value =
            BarcodeListState(
                uiModel,
                toolbarModel,
            )

        // Uses the first item's PNR; an empty list passes an empty PNR.
        loadMobileBarcodes(
            uiModel.uiModelList.firstOrNull()?.pnrNo.orEmpty(),
            uiModel.segmentId,
        )
        checkWalletAvailability()
    }

    fun generateBarcodeBitmap(barcodeIndex: Int, barcodeSize: Int) {
        // A barcode whose bitmap already exists is not encoded again.
        if (_uiState.value.zenvaLorDetailsList.getOrNull(barcodeIndex)?.barcodeBitmap != null) {
            return
        }
        val disposable =
            QrCodeGenerator.encodeAsync(
                _uiState.value.zenvaLorDetailsList[barcodeIndex].barcodeData,
                barcodeSize,
            ).r { bitmap ->
                val state = _uiState.value
                // Reads the list as it is when encoding finishes and swaps only the entry at
                // barcodeIndex, so updates made meanwhile to other entries are kept.
                val updatedList =
                    _uiState.value.zenvaLorDetailsList.mapIndexed { index, details ->
                        if (index == barcodeIndex) details.copy(barcodeBitmap = bitmap) else details
                    }
                _uiState.value = state.copy(zenvaLorDetailsList = updatedList)
            }
        disposable.bindDisposable()
    }

    /**
     * Clears showShareBottomSheet, the flag that showWalletIconDialog sets.
     */
    fun hideLoadingOverlay() {
        viewModelScope.launch {
            _uiState.value =
                _uiState.value.copy(
                    showShareBottomSheet = false,
                )
        }
    }

    fun showWalletIconDialog() {
        _uiState.value = _uiState.value.copy(showShareBottomSheet = true)
    }

    fun setCurrentIndex(index: Int) {
        currentIndex = index
        // Rechecks the tooltip so moving to a barcode not in savedTicketIds can show it, unless it
        // was shown before.
        markCurrentBarcodeShown()
    }

    /**
     * Closes the save dialog and drops saveInProgress back to false.
     */
    fun resetSaveInProgress() {
        viewModelScope.launch {
            _uiState.value =
                _uiState.value.copy(
                    showSaveWalletDialog = false,
                )
            _saveInProgress.emit(false)
        }
    }

    fun addToWallet(passenger: BarcodeDetails?) {
        // A null passenger is ignored and no token is requested.
        if (passenger == null) return

        viewModelScope.launch {
            createGoogleWalletJWTTokenUseCase.execute(passenger).collectLatest { state ->
                when (state) {
                    is ViewState.Success -> {
                        loadingScreenOwner.hide()
                        // A missing token is stored as an empty string, and saveInProgress is
                        // still raised.
                        val jwtToken = state.data.jwtToken.orEmpty()
                        _uiState.value = _uiState.value.copy(googleWalletJwtToken = jwtToken)
                        _saveInProgress.emit(true)
                    }

                    is ViewState.Error -> {
                        loadingScreenOwner.hide()
                        fetchWalletPasses()
                    }

                    is ViewState.Idle, is ViewState.Loading -> Unit
                }
            }
        }
    }

    fun clearSaveError() {
        viewModelScope.launch {
            _uiState.value =
                _uiState.value.copy(
                    showSaveWalletDialog = false,
                )
        }
    }

    /**
     * Builds the share target from the flight's PNR and the first passenger's surname; an empty
     * list gives a null surname.
     */
    fun shareBarcode() {
        viewModelScope.launch {
            navigationEventOwner.handleEvent(
                ShareInfoActivity.createIntent(
                    PnrInfo(
                        pnrNo = _uiState.value.zenvaLorFlightInformation.pnrNo.orEmpty(),
                        surname =
                            _uiState.value.zenvaLorDetailsList
                                .firstOrNull()
                                ?.surname,
                    ),
                ),
            )
        }
    }

    /**
     * Hides only the tooltip; cardShown stays true, so it won't reappear.
     */
    fun resetUiFlags() {
        _uiState.value =
            _uiState.value.copy(
                showBarcodeSavedTooltip = false,
            )
    }

    fun shareWalletPass(segmentId: String) {
        // Read before launching, so the request uses the list as it is at call time.
        val currentPassengerIds =
            _uiState.value.zenvaLorDetailsList.map { it.passengerId }

        viewModelScope.launch {
            getMobileBarcodesUseCase.execute(
                RetrieveBarcodeRequest(
                    segmentId,
                    currentPassengerIds.plus(savedTicketIds).distinct(),
                ),
            ).collectLatest { state: ViewState<CheckinFlight> ->
                walletPassState.value = state
                if (state is ViewState.Success) {
                    // The flight is saved first, then the tooltip check runs against the current
                    // index.
                    zenvaLorDataProvider.saveFlight(state.data)
                    markCurrentBarcodeShown()
                }
            }
        }
    }

    fun setShowBarcodeCard(show: Boolean) {
        _uiState.value = _uiState.value.copy(showPassengerList = show)
    }

    private fun markCurrentBarcodeShown() {
        val state = _uiState.value
        // Example: with savedTicketIds [A], a current passenger B raises the tooltip; A does not.
        val currentBarcodeId =
            state.zenvaLorDetailsList
                .getOrNull(
                    currentIndex,
                )?.passengerId ?: ""

        // All three must hold: online, tooltip not yet shown, and the current passenger not among
        // the saved tickets.
        if (!state.fromOfflineMode &&
            !cardShown && !savedTicketIds.contains(currentBarcodeId)
        ) {
            _uiState.value = _uiState.value.copy(showBarcodeSavedTooltip = true)
            cardShown = true
        }
    }
}
