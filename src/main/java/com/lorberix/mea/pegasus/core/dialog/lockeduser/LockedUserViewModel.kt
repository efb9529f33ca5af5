/*
 * Runs a once-per-second countdown from the model's remaining duration and sends each formatted
 * time to the dialog as an event. initialize must be called first: it stores the model, converts
 * the duration to seconds and starts the loop. Events use a shared flow with no replay, so ticks
 * emitted while nothing is collecting are never delivered.
 */
package com.lorberix.mea.pegasus.core.dialog.lockeduser

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbefen.pegasus.R
import dagger.hilt.android.lifecycle.HiltViewModel
import app.util4.isNegative
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.localization.getLocalizedString
import app.model2.LockedUserUiModel
import app.flow2.TextSpans
import app.flow2.TimeUtils
import javax.inject.Inject

@HiltViewModel
class LockedUserViewModel @Inject constructor(
    private val defaultDispatcher: CoroutineDispatcher
) : ViewModel() {

    lateinit var model: LockedUserUiModel

    private var remainingSeconds: Int = 0

    private val eventChannel = MutableSharedFlow<LockedUserState>()
    val events: SharedFlow<LockedUserState> = eventChannel.asSharedFlow()

    fun initialize(model: LockedUserUiModel) {
        // Returns early if the model is already set. This way a re-created fragment calling
        // onCreate again does not reset the time or start a second loop.
        if (this::model.isInitialized) return
        this.model = model
        remainingSeconds = TimeUtils.parseHoursMinutesToSeconds(model.remainingDuration, ":")
        startCountdown()
    }

    fun formatDurationText(context: Context, boldPart: String, @StringRes textResId: Int): CharSequence {
        return TextSpans.styleSubstrings(
            context,
            getLocalizedString(textResId, boldPart),
            R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
            boldPart to R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
        )
    }

    fun onCountdownFinished() {
        emitState(LockedUserState.Dismissed)
    }

    private fun startCountdown() {
        viewModelScope.launch(defaultDispatcher) {
            // Emits the remaining time once per second until it runs out
            while (remainingSeconds.isNegative().not()) {
                emitDurationMessage()
                delay(1000L)
                // If isNegative means below zero, a start of 2 emits for 2, 1 and 0, then stops at
                // -1 and sends Dismissed.
                remainingSeconds--
            }
            onCountdownFinished()
        }
    }

    private fun emitDurationMessage() {
        val message = TimeUtils.formatMinutesSeconds(remainingSeconds)
        emitState(LockedUserState.DurationTextChangeState(message = message))
    }

    fun emitState(state: LockedUserState) {
        // Each emit runs in its own coroutine, so the countdown loop never waits on collectors.
        viewModelScope.launch {
            eventChannel.emit(state)
        }
    }
}
