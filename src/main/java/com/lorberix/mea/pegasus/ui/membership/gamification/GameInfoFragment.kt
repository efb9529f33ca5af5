/*
 * Shows how long remains until the next game can be played, and launches the game once it is
 * available. On start, the fragment copies its argument model into the presenter once. After that,
 * updateState chooses between the error state and the timer state. The timer state either closes
 * this screen and opens the game, or asks the presenter to count down, and the presenter calls
 * back through updateProgress and updateState. lastHasError and lastTimerCompleted keep the last
 * outcome so onStart can repaint the ring and buttons after setupViews resets them.
 */
package com.lorberix.mea.pegasus.ui.membership.gamification

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.renbefen.pegasus.R
import app.content.ImageRepository
import app.ui.binding.FragmentGameInfoBinding
import app.date.DateFormatType
import app.extensions.updateVisibility
import gamification.GamificationNavigator
import javax.inject.Inject
import kotlin.reflect.KProperty
import models.GameInfoUIModel
import app.flow2.ResourceUtils
import unnamed.ExtraDelegate
import app.util4.format
import app.util4.isTrue

class GameInfoFragment : Hilt_GameInfoFragment<GameInfoView, GameInfoPresenter, FragmentGameInfoBinding>(), GameInfoView {

    @Inject lateinit var injectedPresenter: GameInfoPresenter
    @Inject lateinit var navigateToGameSdkUseCase: GamificationNavigator
    private var lastHasError = false
    private var lastTimerCompleted = false
    private val uiModel: GameInfoUIModel by ExtraDelegate { _: Fragment, _: KProperty<*> ->
        arguments?.getParcelable<Parcelable>(KEY_UI_MODEL) as GameInfoUIModel
    }
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGameInfoBinding {
        return FragmentGameInfoBinding.inflate(inflater)
    }

    override fun createPresenter(): GameInfoPresenter = injectedPresenter

    override fun getLayoutResId() = R.layout.fragment_game_info

    private fun setupViews() {
        toolbarHost.setTitle(R.string.pegasusPlus_gamification_gameInformationScreen_title)
        loadHeaderImage(binding.headerImage)
        setupCountdownView()
        binding.returnHomeButton.setOnClickListener { onNavigationEvent(HomePageActivity.createIntent()) }
    }

    fun setupCountdownView() {
        with(binding.progressBar) {
            setImage(R.drawable.bg_gamification_remaining_time)
            a(true, ResourceUtils.getDimension(R.dimen.space_small))
            setHoloColor(R.color.base_light)
            setWidth(ResourceUtils.getInteger(R.integer.gamification_count_down_progressbar_width_dp))
            progress = 0.0
        }
    }

    override fun updateProgress(progress: Double) {
        binding.progressBar.progress = progress
        // The text is rebuilt from the presenter's remainingSeconds on every tick, not from the
        // progress value.
        binding.remainingTime.text = presenter.formatCountdown()
    }

    override fun updateState(hasError: Boolean, isTimerCompleted: Boolean) {
        lastHasError = hasError
        lastTimerCompleted = isTimerCompleted
        // An error outranks completion, but the ring and buttons are refreshed in both branches.
        if (hasError) showErrorState() else showTimerState(isTimerCompleted)
        updateTimerAndButtons(hasError, isTimerCompleted)
    }

    fun showTimerState(isTimerCompleted: Boolean) {

        binding.renewalDate.text = presenter.uiModel?.nextAvailableTime?.format(DateFormatType.GAMIFICATION)
        binding.remainingTime.text = presenter.formatCountdown()

        // When the game is already open, this screen closes before handing off to the game. Any
        // missing id or URL is passed on as an empty string.
        if (presenter.uiModel?.gameAvailable.isTrue()) {
            navigateBack()
            navigateToGameSdkUseCase.launchGame(
                gameId = presenter.uiModel?.contentId?.toString() ?: "",
                testUrl = presenter.uiModel?.gameTestUrl ?: "",
                prodUrl = presenter.uiModel?.gameUrl ?: "",
                sourcePageFunctionLabel = uiModel.sourcePageFunctionLabel
            )
        } else {
            // A completed timer is not restarted, so onFinish calling updateState(false, true)
            // ends the countdown instead of starting another one.
            if (!isTimerCompleted) presenter.startCountDown()
        }
    }

    fun showErrorState() {
        // Stops the running timer so later ticks cannot overwrite the zeroed text below.
        presenter.cancelCountDown()
        binding.renewalDate.text = ""
        binding.remainingTime.text = " 0 : 00 : 00 : 00"
    }

    fun updateTimerAndButtons(hasError: Boolean, isTimerCompleted: Boolean) {
        with(binding.progressBar) {
            setHoloColor(
                when {
                    hasError -> R.color.error
                    isTimerCompleted -> R.color.success
                    else -> R.color.base_light
                }
            )
            // The ring is drawn full in every outcome; only its colour tells them apart.
            progress = 100.0
        }
        binding.errorMessage.updateVisibility(hasError, true)

        // Update play game button
        with(binding.playGameButton) {
            // Play re-requests game info from the server. The response comes back through
            // updateState, which launches the game if it has become available.
            setOnClickListener { presenter.trackAndRequestGameInfo(uiModel.sourcePageFunctionLabel) }
            // Enabled when the game is open now or the countdown has run out, for example after
            // onFinish.
            isEnabled = presenter.uiModel?.gameAvailable.isTrue() || isTimerCompleted
        }
    }

    fun loadHeaderImage(image: ImageView) {
        val disposable = ImageRepository.loadImageByAsset("pegasusPlus_gamification_image")
            .subscribe { url -> Glide.with(image).load(url).into(image) }
        // The subscription is registered through addDisposable instead of being dropped, tying it
        // to the fragment's disposal.
        disposable.addDisposable()
    }

    fun startCountdownIfNeeded() {
        // The flag lives in the presenter, so a second onStart neither replaces the model nor
        // restarts the countdown.
        if (presenter.timerStarted) return
        presenter.uiModel = uiModel
        // isTimerCompleted takes its default of false, so an unavailable game starts the
        // countdown.
        updateState(false)
        presenter.timerStarted = true
    }

    override fun onDestroy() {
        // Cancelling here stops onTick and onFinish from calling back into a destroyed view.
        presenter.countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The state is applied before setupViews, and setupViews resets the ring to the base
        // colour and zero progress. The check below then repaints a stored error or completion on
        // top of that reset.
        startCountdownIfNeeded()
        setupViews()
        if (lastHasError || lastTimerCompleted) updateTimerAndButtons(lastHasError, lastTimerCompleted)
        presenter.trackScreen()
    }

    companion object Factory {
        private const val KEY_UI_MODEL = "KEY_UI_MODEL"

        fun newInstance(uiModel: GameInfoUIModel): GameInfoFragment = GameInfoFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_UI_MODEL, uiModel)
            }
        }
    }
}
