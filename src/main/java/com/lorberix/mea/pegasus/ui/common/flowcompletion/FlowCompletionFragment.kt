/*
 * Completion screen fragment driven by a FlowCompletionUIModel read from its arguments. Once the
 * view is bound, it sets up the host toolbar, then fills the image, title, messages and up to
 * three action buttons, which all route to handleNavigationCommand. If the model has a remaining
 * time, a one-second countdown calls back into this fragment, which rewrites the second message
 * with the time left until the timer finishes or onDestroy cancels it.
 */
package com.lorberix.mea.pegasus.ui.common.flowcompletion

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import animation.setVisible
import app.flow.completion.CalneZoMessageProvider
import app.flow2.TimeUtils
import app.ui.binding.FragmentFlowCompletionBinding
import app.flow.ui.FlowCompletionUIModel
import app.flow.ui.ToolbarActionButton
import com.renbefen.pegasus.R
import countdown.CountdownListener
import countdown.CountdownTimer
import dagger.hilt.android.AndroidEntryPoint
import mvp2.BackNavigationWarningHost
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair
import java.util.concurrent.TimeUnit
import kotlin.reflect.KProperty
import unnamed.ExtraDelegate

@AndroidEntryPoint
class FlowCompletionFragment : Hilt_FlowCompletionFragment<BackNavigationWarningHost, CalneZoMessageProvider, FragmentFlowCompletionBinding>(), CountdownListener {

    // Reads the UI model from the fragment arguments
    private val uiModel: FlowCompletionUIModel by ExtraDelegate { _: Fragment, _: KProperty<*> ->
        arguments?.getParcelable<Parcelable>("KEY_UI_MODEL") as FlowCompletionUIModel
    }

    /**
     * This is non-null only while a countdown is running, and it is kept so that onDestroy can
     * cancel it.
     */
    private var countDownTimer: CountdownTimer? = null

    /**
     * A model that is not dismissible forces the flag on; otherwise the base class decides.
     */
    override fun isFlagged() = !uiModel.isDismissible() || super.isFlagged()

    override fun createPresenter() = CalneZoMessageProvider(uiModel.flowCompletionSource)

    override fun onViewBound() {
        super.onViewBound()
        bindUiModel()
        bindUiElements()
    }

    override fun getLayoutResId() = R.layout.fragment_flow_completion_v2

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentFlowCompletionBinding.inflate(inflater, container, false)

    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    private fun bindUiModel() {
        val toolbarTitleTextView = toolbarHost.getTitleView()
        if (toolbarTitleTextView != null) {
            uiModel.toolbarTitle?.bindTo(toolbarTitleTextView)
        }
        toolbarHost.setToolbarVisibleState(uiModel.isBackButtonVisible())
        uiModel.toolbarActionButton?.let {
            // Clicking the toolbar action passes the button type to handleActionType.
            toolbarHost.setImageAction(it.icon) { handleActionType(it) }
        }
    }

    fun bindUiElements() {
        uiModel.let {
            it.image?.applyTo(binding.fragmentFlowCompletionImageview)
            it.title?.bindTo(binding.fragmentFlowCompletionTitle)
            it.firstMessage?.bindTo(binding.fragmentFlowCompletionFirstMessage)
            it.secondMessage?.bindTo(binding.fragmentFlowCompletionSecondMessage)
            // Only the primary button has a shadow container to reveal; the secondary and tertiary
            // buttons are bound without touching any wrapper.
            it.primaryActionButtonDetails?.run {
                binding.fragmentFlowCompletionShadowLayoutPrimary.setVisible(true)
                bind(binding.fragmentFlowCompletionButtonPrimary, this@FlowCompletionFragment::handleNavigationCommand)
            }
            it.secondaryActionButtonDetails?.bind(binding.fragmentFlowCompletionButtonSecondary, this@FlowCompletionFragment::handleNavigationCommand)
            it.tertiaryActionButtonDetails?.bind(binding.fragmentFlowCompletionButtonTertiary, this@FlowCompletionFragment::handleNavigationCommand)
            it.remainingTimeInSeconds?.let { remainingTime -> startCountdown(remainingTime.toInt()) }
        }
    }

    fun handleActionType(type: ToolbarActionButton) {
        when (type) {
            // CLOSE is the only type handled here, and it navigates back.
            ToolbarActionButton.CLOSE -> navigateBack()
        }
    }

    fun startCountdown(timeInSeconds: Int) {
        // The total duration is the seconds converted to milliseconds with a 1000 ms tick, so 90
        // seconds becomes 90000 ms. The timer is stored before it starts so that onDestroy can
        // cancel it.
        CountdownTimer(TimeUnit.SECONDS.toMillis(timeInSeconds.toLong()), 1000L, this).also { countDownTimer = it }.start()
    }

    fun updateCountdownMessage(remainingTimeInSeconds: Int) {
        // Reuses the second message's resource id and adds the formatted time as a bold parameter.
        // Nothing happens when the model has no second message or that message has no resource id.
        uiModel.secondMessage?.resId?.also {
            ParametricLocalizedTextModel(
                mainTextId = it,
                mainTextStyle = R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
                parametricPairList = listOf(
                    ParametricTextStylePair(
                        derivedText = TimeUtils.formatMinutesSeconds(remainingTimeInSeconds),
                        textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
                    )
                )
            ).bindView(binding.fragmentFlowCompletionSecondMessage)
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // Milliseconds are truncated to whole seconds, so 89500 ms gives 89.
        updateCountdownMessage(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).toInt())
    }

    override fun onFinish() {
        // Shows zero explicitly at the end, then drops the timer reference so onDestroy has
        // nothing left to cancel.
        updateCountdownMessage(0)
        countDownTimer = null
    }

    companion object {
        private val TAG = FlowCompletionFragment::class.java.simpleName

        fun getTag() = TAG

        /**
         * The model may be null here, but uiModel casts the argument to a non-null type, so a null
         * model throws when the fragment first reads it.
         */
        fun newInstance(model: FlowCompletionUIModel?): FlowCompletionFragment {
            val fragment = FlowCompletionFragment()
            fragment.arguments = Bundle().apply { putParcelable("KEY_UI_MODEL", model) }
            return fragment
        }
    }
}
