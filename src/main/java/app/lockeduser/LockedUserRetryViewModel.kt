/*
 * Drives a locked-user retry screen from a supplied model. It publishes the block's remaining time
 * and lock count, converts that time to seconds, and then counts down once per second. Each tick
 * refreshes the title, and when the count ends the resend button is enabled.
 */
package app.lockeduser

import androidx.lifecycle.viewModelScope
import app.errors.DialogViewModel
import app.flow2.TimeUtils
import app.util4.isNegative
import app.util4.orDefault
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class LockedUserRetryViewModel(
    private val defaultDispatcher: CoroutineDispatcher
) : DialogViewModel() {

    /**
     * Set by updateUiModel and read by updateTimeTitle, so the countdown can only start after this
     * is assigned.
     */
    lateinit var uiModel: LockedUserRetryUIModel

    private val _uiState = MutableStateFlow(LockedUserRetryUIState())
    val uiState: StateFlow<LockedUserRetryUIState>
        get() = _uiState

    /**
     * Counter shared between updateUiModel, which sets it, and the countdown coroutine, which
     * decrements it.
     */
    private var resendSecondsLeft: Int = 0

    fun updateUiModel(uiModel: LockedUserRetryUIModel) {
        this.uiModel = uiModel

        emitUiState(
            _uiState.value.copy(
                timeTitle = uiModel.blockDetails.remainingTime,
                blockCount = uiModel.blockDetails.lockCount
            )
        )
        // A missing remaining time falls back to "00:00" before parsing.
        resendSecondsLeft =
            TimeUtils.parseHoursMinutesToSeconds(uiModel.blockDetails.remainingTime.orDefault("00:00"), ":")
        startResendCountdown()
    }


    private fun emitUiState(newLayoutState: LockedUserRetryUIState) {
        // Each emission runs in its own coroutine on viewModelScope, so it is applied
        // asynchronously and cancelled with the ViewModel.
        viewModelScope.launch {
            _uiState.emit(newLayoutState)
        }
    }

    // Ticks once per second until the counter goes negative, then enables the resend button.
    private fun startResendCountdown() {
        viewModelScope.launch(defaultDispatcher) {
            while (resendSecondsLeft.isNegative().not()) {
                updateTimeTitle()
                delay(1000)
                resendSecondsLeft--
            }
            // Example: starting at 2, the titles show 2, 1 and 0, and after about three seconds
            // the counter reaches -1 and the button is enabled.
            emitUiState(_uiState.value.copy(isResendButtonEnabled = resendSecondsLeft <= 0))
        }
    }

    private fun updateTimeTitle() {
        val formattedTime = TimeUtils.formatMinutesSeconds(resendSecondsLeft)
        emitUiState(
            _uiState.value.copy(
                timeTitle = formattedTime,
                blockCount = uiModel.blockDetails.lockCount
            )
        )
    }
}
