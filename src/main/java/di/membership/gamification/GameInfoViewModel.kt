/*
 * Runs the game consent screen, where the member allows loyalty campaign emails and then plays.
 * onAllowAndPlay either fetches game information at once, when the cached profile already holds
 * that consent, or first submits the consent and fetches only after it succeeds. Each request's
 * latest ViewState is kept in its own state flow; both flows feed the loading flag and the error
 * stream the screen observes. A successful fetch either emits closeEvent on the main dispatcher or
 * navigates to GameInfoActivity, depending on gameAvailable.
 */
package di.membership.gamification

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics2.AnalyticsTracker
import animation.requireNotNullOrThrow
import api.dto.GetMemberGameInformationResponse
import api.dto.UpdateMemberConsentRequest
import app.common.result.BooleanFlowProvider
import app.common.result.ViewState
import app.common.result.ViewStateProvider
import app.common.result.mergeStates
import app.error2.TaggedError
import app.errors.DialogViewModel
import app.localization.LocalizedStrings
import app.navigation5.UrlNavigationEvent
import app.pnr.usecase.AllItemsUseCase
import app.pnr.usecase.ReportSubmitUseCase
import app.session.SessionManager2
import app.util4.isTrue
import com.lorberix.mea.pegasus.api.model.ConsentSourceEnum
import com.lorberix.mea.pegasus.api.model.ConsentType
import com.lorberix.mea.pegasus.core.exception.SavedStateHandleException
import com.lorberix.mea.pegasus.ui.membership.gamification.GameInfoActivity
import com.renbefen.pegasus.R
import gameconsent.GameConsentModel
import models.GameInfoUIModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.*

class GameInfoViewModel(
    savedStateHandle: SavedStateHandle,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val updateMemberConsentUseCase: ReportSubmitUseCase,
    private val getMemberGameInformationUseCase: AllItemsUseCase
) : DialogViewModel(), BooleanFlowProvider, ViewStateProvider {

    // region Fields
    private val _uiModel = savedStateHandle.get<GameConsentModel>("KEY_UI_MODEL")
        .requireNotNullOrThrow(SavedStateHandleException()) ?: GameConsentModel()

    // Latest state of the consent update; the Void payload means only the state kind is used.
    private val consentResult = MutableStateFlow<ViewState<Void>>(ViewState.Idle)

    // Latest state of the game information request, also read by getGameInformation.
    private val gameInfoResult = MutableStateFlow<ViewState<GetMemberGameInformationResponse>>(ViewState.Idle)

    // Error states built from both result flows, exposed to the screen as viewStateFlow.
    private val _uiState: SharedFlow<ViewState.Error> = mergeStates(
        this,
        this,
        consentResult,
        gameInfoResult
    )

    // True while either request is Loading; for example, consent Success with game info Loading
    // gives true. It starts false and stays active five seconds after the last subscriber leaves.
    private val _isLoading = combine(
        consentResult,
        gameInfoResult
    ) { states ->
        states.any { it is ViewState.Loading }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    // No replay and no buffer, so an emission made while nothing collects is lost.
    private val _closeEvent = MutableSharedFlow<Unit>()
    val closeEvent: SharedFlow<Unit> = _closeEvent.asSharedFlow()

    private val _showDialog = MutableStateFlow(false)
    val showDialog: StateFlow<Boolean> = _showDialog.asStateFlow()
    // endregion

    // region Methods
    private fun updateLoyaltyConsent() {
        // Collection runs on ioDispatcher, so ConsentResultCollector is called there too.
        viewModelScope.launch(ioDispatcher) {
            updateMemberConsentUseCase.execute(
                UpdateMemberConsentRequest(
                    ConsentType.LOYALTY_CAMPAIGNS_EMAIL,
                    true,
                    ConsentSourceEnum.GAMEFF
                )
            ).collect(ConsentResultCollector())
        }
    }

    private fun fetchGameInfo() {
        viewModelScope.launch(ioDispatcher) {
            getMemberGameInformationUseCase.execute().collect(GameInfoResultCollector())
        }
    }

    private suspend fun handleGameInfoResult(result: ViewState<GetMemberGameInformationResponse>) {
        // Stored before the success check so the loading and error flows see every state, not just
        // Success.
        gameInfoResult.value = result

        if (result is ViewState.Success) {
            handleGameInfoReceived(result.data)
        }
    }

    private suspend fun handleGameInfoReceived(gameInfo: GetMemberGameInformationResponse) {
        if (gameInfo.gameAvailable.isTrue()) {
            // Switches away from ioDispatcher, on which the collector runs, before emitting the
            // close event.
            withContext(mainDispatcher) {
                _closeEvent.emit(Unit)
            }
        } else {
            // Gives the launch intent the response and the request id from the saved model.
            navigationEventOwner.handleEvent(
                GameInfoActivity.createLaunchIntent(
                    GameInfoUIModel(
                        gameInfo,
                        _uiModel.requestId
                    ),
                    true
                )
            )
        }
    }
    // endregion

    // region Overrides

    override fun onUnhandledUseCaseError(error: TaggedError): Boolean {
        // Only errors from the game information use case are claimed here; returning true opens
        // the retry dialog instead of the default handling.
        return if (error.origin == getMemberGameInformationUseCase.className) {
            showDialog()
            true
        } else {
            super.onUnhandledUseCaseError(error)
        }
    }

    override val booleanFlow: StateFlow<Boolean>
        get() = _isLoading

    override val viewStateFlow: SharedFlow<ViewState.Error>
        get() = _uiState


    // endregion

    // region Public Members
    /** The game information of the last successful request, which the game is launched with. */
    fun getGameInformation(): GetMemberGameInformationResponse? =
        (gameInfoResult.value as? ViewState.Success)?.data

    fun getUiModel(): GameConsentModel {
        return _uiModel
    }

    fun hideDialog() {
        _showDialog.value = false
    }

    fun showDialog() {
        _showDialog.value = true
    }

    fun onPrivacyClicked() {
        viewModelScope.launch {
            urlNavigationOwner.emitUrlType(
                UrlNavigationEvent(
                    LocalizedStrings.getString(R.string.general_privacy_url)
                )
            )
        }
    }

    fun onQuitGame() {
        // Only records analytics with the request id; no state changes.
        AnalyticsTracker.trackEmailPermissionDenied("Quit Game", _uiModel.requestId)
    }

    fun onAllowAndPlay() {
        AnalyticsTracker.trackEmailPermissionDenied("Allow and Play", _uiModel.requestId)

        // When consent is already recorded in the session profile, the consent request is skipped.
        if (SessionManager2.getMemberProfile()?.memberConsent?.loyaltyCampaignsEmail.isTrue()) {
            fetchGameInfo()
        } else {
            updateLoyaltyConsent()
        }
    }
    // Keeps the cached profile in step with the server, so a later onAllowAndPlay skips the
    // consent request; with no memberConsent nothing changes.
    private fun updateMemberProfile() {
        SessionManager2.updateMemberProfile {
            memberConsent?.loyaltyCampaignsEmail = true
        }
    }

    // endregion

    // region Inner Classes
    private inner class ConsentResultCollector : FlowCollector<ViewState<Void>> {
        override suspend fun emit(value: ViewState<Void>) {
            handleUpdateResult(value)
        }

        private fun handleUpdateResult(result: ViewState<Void>) {
            // The result is stored first. On success the cached profile is updated before game
            // info is fetched.
            consentResult.value = result
            if (result is ViewState.Success) {
                updateMemberProfile()
                fetchGameInfo()
            }
        }
    }

    private inner class GameInfoResultCollector : FlowCollector<ViewState<GetMemberGameInformationResponse>> {
        /**
         * Forwards each state of the game information request to handleGameInfoResult, on the
         * collecting coroutine's dispatcher.
         */
        override suspend fun emit(value: ViewState<GetMemberGameInformationResponse>) {
            handleGameInfoResult(value)
        }
    }
    // endregion
}
