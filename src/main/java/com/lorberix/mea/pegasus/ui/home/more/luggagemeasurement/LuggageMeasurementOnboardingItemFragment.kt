/*
 * Shows one onboarding page: a Lottie animation, an info message and a start-measuring button, all
 * driven by a parcelable ui model passed in the fragment arguments. Each resume runs the entry
 * animations: the message slides in, the button slides in only when the model has a click
 * listener, and a coroutine reveals and plays the animation after a delay. Each pause cancels that
 * pending reveal and hides every view, so the sequence replays on the next resume.
 */
package com.lorberix.mea.pegasus.ui.home.more.luggagemeasurement

import app.luggage.onboarding.LuggageMeasurementOnboardingItemUiModel
import android.os.Bundle
import android.os.Parcelable
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import animation.animateSlideIn
import app.ui.binding.ItemLuggageMeasurementOnboardingBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.errors.AppDialogViewModel

@AndroidEntryPoint
class LuggageMeasurementOnboardingItemFragment :
    Hilt_LuggageMeasurementOnboardingItemFragment<ItemLuggageMeasurementOnboardingBinding>(ItemLuggageMeasurementOnboardingBinding::inflate) {

    companion object {
        /**
         * The same key is written by newInstance and read by the uiModel delegate, so the two must
         * match.
         */
        private const val KEY_UI_MODEL = "KEY_UI_MODEL"

        /**
         * The model goes into arguments rather than a constructor, so it is restored when the
         * system recreates the fragment.
         */
        fun newInstance(uiModel: LuggageMeasurementOnboardingItemUiModel): LuggageMeasurementOnboardingItemFragment {
            return LuggageMeasurementOnboardingItemFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_UI_MODEL, uiModel)
                }
            }
        }
    }

    @Inject
    lateinit var mainDispatcher: CoroutineDispatcher

    /**
     * Keeps the delayed icon reveal so onPause and a repeated start can cancel it.
     */
    private var iconJob: Job? = null

    override val viewModel: AppDialogViewModel by viewModels()

    /**
     * The lambda runs on every access, so each read fetches the model from the arguments bundle
     * again.
     */
    private val uiModel: LuggageMeasurementOnboardingItemUiModel by ReadOnlyProperty<Fragment, LuggageMeasurementOnboardingItemUiModel> { _, _ ->
        arguments?.getParcelable<Parcelable>(KEY_UI_MODEL) as LuggageMeasurementOnboardingItemUiModel
    }

    override fun onPause() {
        super.onPause()
        // Cancelling before hiding stops a pending reveal from making the animation visible again
        // after hideViews.
        iconJob?.cancel()
        hideViews()
    }

    override fun onResume() {
        super.onResume()
        // With FragmentStateAdapter, only the current page is resumed, so paging back to a page
        // replays its entry.
        startEntryAnimations()
    }

    override fun ItemLuggageMeasurementOnboardingBinding.setupViews() {
        binding.apply {
            lottieView.setAnimation(uiModel.lottieAnimationJsonText)
            infoMessage.setText(uiModel.info)

            startMeasuringButton.apply {
                if (uiModel.startMeasureButtonClickListener != null) {
                    isInvisible = true
                    setOnClickListener { uiModel.startMeasureButtonClickListener?.onMeasureButtonClick() }
                } else {
                    isInvisible = true
                }
            }
        }
    }

    private fun hideViews() {
        binding.apply {
            lottieView.cancelAnimation()
            lottieView.isInvisible = true
            infoMessage.isInvisible = true
            startMeasuringButton.isInvisible = true
        }
    }

    private fun startEntryAnimations() {
        animateInfoMessage()
        animateIconDelayed()
        animateStartButton()
    }

    private fun animateIconDelayed() {
        // Cancelling first keeps two quick resumes from stacking two reveals.
        iconJob?.cancel()
        iconJob = CoroutineScope(mainDispatcher).launch {
            // The icon starts 600 ms after resume, 200 ms after the message's 400 ms slide-in
            // ends.
            delay(600L)
            binding.lottieView.isVisible = true
            binding.lottieView.playAnimation()
        }
    }

    private fun animateInfoMessage() {
        binding.infoMessage.animateSlideIn(fadeDuration = 400L, slideDuration = 400L)
    }

    private fun animateStartButton() {
        // Without a listener, the button is not animated and stays hidden from setupViews.
        if (uiModel.startMeasureButtonClickListener == null) return
        binding.startMeasuringButton.animateSlideIn(600L, 800L, 400L)
    }
}
