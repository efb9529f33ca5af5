/*
 * Drives the countdown and the game-info refresh for GameInfoView. uiModel is set by the fragment
 * or by a server response, and it supplies the total and remaining durations. startCountDown turns
 * the remaining time into whole seconds and a CountDownTimer that reports progress and the final
 * state back to the view. A play tap records the source label, tracks it and requests game info.
 * The response replaces uiModel and the view reevaluates it, while a failed request with that tag
 * puts the view in the error state.
 */
package com.lorberix.mea.pegasus.ui.membership.gamification

import android.os.CountDownTimer
import android.text.format.DateUtils
import insider.InsiderAnalyticsRepository
import com.lorberix.mea.pegasus.api.GamificationApi
import app.base.dialog.BaseDialogPresenter
import api.dto.GetMemberGameInformationResponse
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import models.GameInfoUIModel
import api.dto.GamificationDuration
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import tracking.GameSource
import app.util4.longOrZero

class GameInfoPresenter : BaseDialogPresenter<GameInfoView>() {
    @Inject
    lateinit var insiderAnalyticsRepository: InsiderAnalyticsRepository

    var uiModel: GameInfoUIModel? = null
    var timerStarted = false
    var countDownTimer: CountDownTimer? = null
        private set
    /**
     * Decremented on each tick and read by the format functions. Zero also tells
     * onDialogErrorReceived that the countdown is over.
     */
    private var remainingSeconds: Int = 0
    private var sourcePageFunctionLabel: String = ""

    fun getTotalDurationMillis(): Long = parseDurationMillis(uiModel?.totalTime)

    fun formatDays() = TimeUnit.SECONDS.toDays(remainingSeconds.toLong()).toString()

    fun formatHours() = ((TimeUnit.SECONDS.toHours(remainingSeconds.toLong()) % 24)).toString()

    fun formatMinutes() = ((TimeUnit.SECONDS.toMinutes(remainingSeconds.toLong()) % 60)).toString()

    fun formatSeconds() = (remainingSeconds % 60).toString()

    /**
     * Days are padded with spaces and the other fields with zeros, each to two characters. For
     * example, 90061 seconds gives " 1 : 01 : 01 : 01".
     */
    fun formatCountdown() = formatDays().padStart(PADDING_EACH_TWO, ' ') + " : " +
            formatHours().padStart(PADDING_EACH_TWO, '0') + " : " +
            formatMinutes().padStart(PADDING_EACH_TWO, '0') + " : " +
            formatSeconds().padStart(PADDING_EACH_TWO, '0')

    fun computeRemainingMillis(): Long = parseDurationMillis(uiModel?.remainingWaitTime)

    fun trackAndRequestGameInfo(sourcePageFunctionLabel: String) {
        this.sourcePageFunctionLabel = sourcePageFunctionLabel
        insiderAnalyticsRepository.trackGameSource(GameSource.COUNTDOWN)
        fetchGameInfo()
    }

    fun trackScreen() = insiderAnalyticsRepository.trackScreen()

    fun startCountDown() {
        // Truncates to whole seconds, so 5500 ms gives 5.
        remainingSeconds = (computeRemainingMillis() / DateUtils.SECOND_IN_MILLIS).toInt()
        view.updateProgress(100.0)
        // An earlier timer is cancelled before its reference is replaced, so it does not keep
        // ticking alongside the new one.
        cancelCountDown()
        countDownTimer = object : CountDownTimer(remainingSeconds * DateUtils.SECOND_IN_MILLIS, DateUtils.SECOND_IN_MILLIS) {

            override fun onFinish() {
                view.updateProgress(100.0)
                remainingSeconds = 0
                view.updateState(false, true)
            }

            override fun onTick(millisUntilFinished: Long) {
                // Progress is the elapsed share of the total duration. With a 100 s total and
                // 25000 ms left, it is 100 - 25 = 75.
                val progress = 100.0 - millisUntilFinished * 100.0 / getTotalDurationMillis()
                view.updateProgress(progress)
                remainingSeconds--
            }
        }
        countDownTimer?.start()
    }

    @Subscribe
    fun onGameInfoResponse(response: GetMemberGameInformationResponse) {
        loadingScreenDisplayer.dismiss()
        // The label saved by the last trackAndRequestGameInfo call is attached to the new model.
        uiModel = GameInfoUIModel(response, sourcePageFunctionLabel)
        view.updateState(false)
    }

    fun cancelCountDown() {
        countDownTimer?.cancel()
    }

    /**
     * Adds the day, hour, minute and second parts as seconds, then converts the sum to
     * milliseconds. For example, 1 day and 30 seconds gives 86430 s, which is 86430000 ms.
     */
    fun parseDurationMillis(gamificationDuration: GamificationDuration?): Long = (TimeUnit.DAYS.toSeconds(gamificationDuration?.remainingDay?.toLong().longOrZero()) +
            TimeUnit.HOURS.toSeconds(gamificationDuration?.remainingHour?.toLong().longOrZero()) +
            TimeUnit.MINUTES.toSeconds(gamificationDuration?.remainingMinute?.toLong().longOrZero()) +
            gamificationDuration?.remainingSecond?.toLong().longOrZero()) * DateUtils.SECOND_IN_MILLIS

    fun fetchGameInfo() {
        executeRequest(RetrofitProvider.createService(GamificationApi::class).getMemberGameInformation(), TAG_GAME_INFO)
    }

    override fun onDialogErrorReceived(error: ServiceError2): Boolean {
        loadingScreenDisplayer.dismiss()
        return when (error.responseTag) {
            TAG_GAME_INFO -> {
                // The error state is marked as completed only when no seconds remain.
                view.updateState(true, remainingSeconds == 0)
                true
            }
            else -> super.onDialogErrorReceived(error)
        }
    }

    companion object {
        private const val PADDING_EACH_TWO = 2
        private const val TAG_GAME_INFO = "TAG_GAME_INFO"
    }
}
