/*
 * Provides a custom overlay view that guides a luggage scan by combining a Lottie animation, a
 * direction text and background colour animators. The background animators run on the inner
 * content layout. The two public sequences start at once and continue on the view's lifecycle
 * scope after fixed delays, then call the optional callback. If no lifecycle scope is found, the
 * delayed steps and the callback never run. resetToIdle and hideScanner undo the visual state, and
 * hideScanner also hides the root view.
 */
package com.lorberix.mea.pegasus.ui.luggagemeasurement

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import animation.getLifecycleScope
import animation.setVisible
import app.ui.binding.LuggageMeasurementStepperBinding
import com.airbnb.lottie.LottieAnimationView
import com.renbefen.pegasus.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LuggageMeasurementStepper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: LuggageMeasurementStepperBinding = LuggageMeasurementStepperBinding
        .inflate(LayoutInflater.from(context), this, true)

    private val scanAnimationView: LottieAnimationView = binding.scanAnimation

    init {
        // Sets layout change animations to 1000 * 3 / 4 = 750 ms.
        binding.contentLayout.layoutTransition.setDuration(
            DateUtils.SECOND_IN_MILLIS * 3 / 4
        )
    }

    /**
     * Showing a text always makes the description visible.
     */
    private fun setContentDescription(textResId: Int) {
        binding.contentDescriptionText.text = binding.root.context.getString(textResId)
        setContentDescriptionVisibility(true)
    }

    private fun setContentDescriptionVisibility(isVisible: Boolean) {
        binding.contentDescriptionText.setVisible(isVisible)
    }

    private fun setRootVisibility(isVisible: Boolean) {
        binding.root.setVisible(isVisible)
    }

    fun resetToIdle() {
        stopScanAnimation()
        setContentDescriptionVisibility(false)
        animateBackgroundToTransparent()
    }

    fun showTopEdgeDirections() {
        setContentDescription(R.string.baggageMeasurement_directions_topEdgeScanDirection_text)
        playLottie(R.raw.baggage_scanning_overlay)
    }

    /**
     * Does the same as resetToIdle and also hides the root, so playGroundScanSequence makes the
     * root visible again first.
     */
    fun hideScanner() {
        stopScanAnimation()
        setContentDescriptionVisibility(false)
        animateBackgroundToTransparent()
        setRootVisibility(false)
    }

    fun animateBackgroundToGrey() {
        runAnimator(R.animator.luggage_background_to_grey_animator)
    }

    fun animateBackgroundToTransparent() {
        runAnimator(R.animator.luggage_background_to_transparent_animator)
    }

    /**
     * Cancels playback before hiding, so a hidden animation does not keep running.
     */
    fun stopScanAnimation() {
        scanAnimationView.cancelAnimation()
        scanAnimationView.setVisible(false)
    }

    /**
     * Timeline: the success animation starts at 0 ms, top-edge directions appear at 1500 ms, and
     * at 4500 ms the scanner is hidden and onFinished is called.
     */
    fun playGroundScanSuccess(onFinished: (() -> Unit)?) {
        animateBackgroundToGrey()
        playLottie(R.raw.ground_scanning_success)
        setContentDescription(R.string.baggageMeasurement_directions_groundScanned_text)
        getLifecycleScope()?.launch {
            delay(ANIMATION_DELAY_INTERVAL)
            showTopEdgeDirections()
            delay(ANIMATION_DELAY_INTERVAL * 2)
            hideScanner()
            onFinished?.invoke()
        }
    }

    fun playLottie(rawResId: Int) {
        scanAnimationView.setAnimation(rawResId)
        scanAnimationView.playAnimation()
        scanAnimationView.setVisible(true)
    }

    /**
     * The ground-scan animation and text show for 3000 ms, then the view returns to idle but stays
     * visible, and onFinished is called.
     */
    fun playGroundScanSequence(onFinished: (() -> Unit)?) {
        setRootVisibility(true)
        animateBackgroundToGrey()
        playLottie(R.raw.ground_scanning_lottie)
        setContentDescription(R.string.baggageMeasurement_directions_groundScanDirection_text)
        getLifecycleScope()?.launch {
            delay(ANIMATION_DELAY_INTERVAL * 2)
            resetToIdle()
            onFinished?.invoke()
        }
    }

    fun runAnimator(animatorId: Int) {
        // A resource that does not load as an AnimatorSet is skipped without any effect.
        val animator = AnimatorInflater.loadAnimator(context, animatorId) as? AnimatorSet
        if (animator == null) return
        animator.setTarget(binding.contentLayout)
        animator.start()
    }

    companion object {
        /**
         * 1000 * 3 / 2 = 1500 ms, the basic step of both sequences.
         */
        private const val ANIMATION_DELAY_INTERVAL = DateUtils.SECOND_IN_MILLIS * 3 / 2
    }
}
