/*
 * Runs the Masterpass SMS one-time-password screen. The fragment passes the model from its
 * arguments to the view model, starts a countdown on the progress bar, and sends pin submission
 * and resend clicks to the view model. When the countdown ends, purchase is disabled and resend
 * enabled. Events from the view model close the screen with a cancelled or OK result, or reset the
 * countdown and pin field. Back presses count as cancel.
 */
package com.lorberix.mea.pegasus.ui.payment.masterpass.otp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.viewModels
import animation.collectInViewLifecycle
import animation.setVisible
import app.extensions.setVisibility
import androidx.core.content.ContextCompat
import app.localization.LocalizedStrings
import app.lifecycle2.DurationTextWatcher
import app.mvp.presenter.ToolbarModel
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import app.util4.BundleUtils
import pelriren.masterpass.attributes.MasterPassEditText
import com.lorberix.mea.android.ui.views.MTSProgressBar
import app.ui.binding.MasterPassOtpBinding as LayoutMasterpassOtpBinding
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import fonts.TypefaceLoader
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import javax.inject.Inject
import masterpass.MasterpassOtpModel
import app.masterpass.cards.MasterpassCardPresenter as Presenter
import androidx.appcompat.content.res.AppCompatResources

class MasterpassOtpFragment :
    Hilt_MasterpassOtpFragment<LayoutMasterpassOtpBinding>(LayoutMasterpassOtpBinding::inflate) {

    @Inject
    lateinit var presenter: Presenter

    override val viewModel: OtpViewModel by viewModels()

    val btnPurchase: PGSButton get() = binding.smsPinLayout.purchaseButton
    val btnResend: PGSButton get() = binding.smsPinLayout.resendButton
    val pin: MasterPassEditText get() = binding.smsPinLayout.pinInput
    val pinProgressBar: MTSProgressBar get() = binding.smsPinLayout.progressBar
    val expiredInfoView: PGSTextView get() = binding.smsPinLayout.expiredInfoText
    val resendTimerView: PGSTextView get() = binding.smsPinLayout.resendTimerText

    /**
     * Lazy creation keeps one watcher instance, so the removals in onDestroyView and enableResend
     * detach the same object that initView attached.
     */
    val textWatcher by lazy {
        DurationTextWatcher(
            textView = this.resendTimerView,
        )
    }

    /**
     * The model is read from the arguments before services are set up and the first countdown
     * starts. A missing bundle or model leaves the view model's model unchanged.
     */
    override fun LayoutMasterpassOtpBinding.setupViews() {
        arguments?.let {
            BundleUtils.getParcelable(it, "KEY_UI_MODEL", MasterpassOtpModel::class.java)
        }?.let {
            viewModel.updateModel(it)
        }
        viewModel.initMasterPassServices(requireContext())

        initView()

        btnPurchase.setOnClickListener { viewModel.submitOtp(otpEditText = pin) }
        btnResend.setOnClickListener { viewModel.resendOtp() }

        observeEvents()
    }

    /**
     * The countdown is stopped and its listener cleared before super, so a pending finish cannot
     * reach enableResend once the binding's views are gone.
     */
    override fun onDestroyView() {
        pinProgressBar.stopCountdown()
        pinProgressBar.setProgressListener(null)

        resendTimerView.removeTextChangedListener(textWatcher)
        super.onDestroyView()
    }

    private fun observeEvents() {
        collectInViewLifecycle(flow = viewModel.events) { event ->
            when (event) {
                OtpEvent.Cancel -> onCancel()
                // Restart reuses the same reset that runs on first setup.
                OtpEvent.Restart -> initView()
                OtpEvent.Success -> onSuccess()
            }
        }
    }

    private fun onCancel() {
        finishWithResult(Activity.RESULT_CANCELED, Intent())
    }

    private fun onSuccess() {
        finishWithResult(Activity.RESULT_OK, Intent())
    }

    /**
     * Resets the screen to its waiting state: resend is off, purchase is on, the expired notice is
     * hidden and the pin field is cleared and restyled.
     */
    fun initView() {
        startTimer()

        btnResend.isEnabled = false
        btnPurchase.isEnabled = true

        expiredInfoView.setVisibility(false)
        resendTimerView.addTextChangedListener(textWatcher)
        resendTimerView.setVisible(visible = true)

        pin.typeface = TypefaceLoader.getTypeface(
            pin.context,
            R.style.PGSTextAppearance_CaptionText_RobotoRegular_Grey600,
        )
        pin.hint = LocalizedStrings.getString(R.string.masterpass_smsOTPScreen_smsField)
        pin.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            ContextCompat.getColor(pin.context, R.color.grey600),
            BlendModeCompat.SRC_IN,
        )
        pin.clear()
    }

    fun startTimer() {
        pinProgressBar.progressDrawable =
            AppCompatResources.getDrawable(pinProgressBar.context, R.drawable.otp_progress_bar)

        // Falls back to 180 seconds when the timer text is not a number
        val timeInSeconds = try {
            // The duration comes from the timer text's current content, so a text of "90" gives a
            // 90-second countdown.
            resendTimerView.text.toString().toInt()
        } catch (exception: NumberFormatException) {
            180
        }

        pinProgressBar.setProgressListener(object : MTSProgressBar.ProgressListener {
            override fun onTick(progress: Int) {
                // do nothing
            }

            // Expiry of the countdown is the only path shown that enables resend.
            override fun onFinished() {
                enableResend()
            }
        })

        pinProgressBar.scheduleCountdown(timeInSeconds, 1_000)
    }

    /**
     * Reverses the waiting state and stops tracking the timer text, so only resend is possible
     * until a Restart event arrives.
     */
    fun enableResend() {
        resendTimerView.removeTextChangedListener(textWatcher)
        expiredInfoView.setVisibility(true)
        btnResend.isEnabled = true
        btnPurchase.isEnabled = false
    }

    override val toolbarModel: ToolbarModel
        get() = ToolbarModel(title = LocalizedStrings.getString(R.string.masterpass_smsOtpScreen_title))

    /**
     * Returning true after cancelling stops the default back handling from also running.
     */
    override fun isBackHandled(): Boolean {
        onCancel()
        return true
    }

    companion object {
        /**
         * The bundle key must match the one setupViews reads, or the model never reaches the view
         * model.
         */
        fun navigationEvent(
            uiModel: MasterpassOtpModel,
            requestCode: Int = 0xFFEA,
        ): PgsNavigationEvent = PgsNavigationEvent(
            contentModalType = ContentModalType.MASTERPASS_OTP,
            bundle = Bundle().apply {
                putParcelable("KEY_UI_MODEL", uiModel)
            },
            requestCode = requestCode
        )

        fun newInstance(): MasterpassOtpFragment = MasterpassOtpFragment()
    }
}
