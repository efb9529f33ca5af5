/*
 * Shows a dialog that cannot be cancelled, with an info icon, a title, a block-count subtitle and
 * a remaining-time message that refreshes as the view model counts down. newInstance stores a
 * LockedUserUiModel in the arguments. onCreate passes that model to LockedUserViewModel, which
 * runs the countdown. onViewCreated fills in the fixed texts, sets the subtitle, starts collecting
 * the view model's events into the message and sets up the one button, which runs the model's
 * action and closes the dialog.
 */
package com.lorberix.mea.pegasus.core.dialog.lockeduser

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import animation.collectInViewLifecycle
import animation.setVisible
import app.ui.binding.GeneralDialogBinding
import com.lorberix.mea.pegasus.core.dialog.BaseDialogFragment
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import device.DeviceInfo
import app.util4.getParcelableCompat
import app.localization.getLocalizedString
import app.model2.LockedUserUiModel
import outcome.bundleOf
import app.flow2.ResourceUtils

@AndroidEntryPoint
class LockedUserDialog : Hilt_LockedUserDialog() {

    /**
     * Created through viewModels(), so it survives configuration changes and keeps its countdown
     * while the dialog is re-created.
     */
    val viewModel: LockedUserViewModel by viewModels()

    /**
     * Assigned in onCreateView. Reading it before then throws, because it is lateinit.
     */
    lateinit var binding: GeneralDialogBinding

    override fun getLayoutResId(): Int {
        return R.layout.fragment_dialog_general
    }

    /**
     * The same pixel width from the alert max-width dimension goes into the first two arguments,
     * followed by 0 and the full screen height, with centred gravity and the alert theme.
     */
    override fun createDialogParams(): BaseDialogFragment.Companion.DialogParams {
        val width =
            ResourceUtils.getDimensionPixelSize(R.dimen.dialog_alert_max_width)
        val height =
            DeviceInfo.getScreenHeight(requireActivity().windowManager)

        return BaseDialogFragment.Companion.DialogParams(
            width,
            width,
            0,
            height,
            Gravity.CENTER,
            R.style.PGSDialogTheme_Alert_80
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With cancelling turned off, back presses and touches outside do not close the dialog. In
        // this code, only the primary button's click dismisses it.
        isCancelable = false
        val arguments = arguments ?: return
        // Reads the model under the same key that newInstance writes. A missing bundle or model
        // returns before the view model is initialised.
        val model = arguments.getParcelableCompat("KEY_UI_MODEL", LockedUserUiModel::class.java) ?: return
        viewModel.initialize(model)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GeneralDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            fragmentDialogGeneralImageViewMain.setImageResource(R.drawable.ic_info_large)

            val title = getLocalizedString(R.string.pegasusPlus_membership_fullNameCheck_errorModal_title)
            fragmentDialogGeneralTextViewTitle.text = title

            fragmentDialogImageClose.setVisible(false)
            fragmentDialogGeneralShadowLayoutPrimary.setVisible(true)
        }

        setBlockCountText()
        observeEvents()
        setupButtons()
    }

    fun setupButtons() {
        with(binding.fragmentDialogGeneralButtonPrimary) {
            setVisible(true)
            binding.fragmentDialogGeneralScroll.setVisible(true)

            tag = "TAG_DIALOG_INFO"
            text = getLocalizedString(R.string.pegasusPlus_membership_fullNameCheck_errorModal_mainMenu_button)
            setOnClickListener {
                // onAction is optional. When it is null, the click still dismisses the dialog.
                viewModel.model.onAction?.invoke()
                dismiss()
            }
        }
    }

    fun observeEvents() {
        collectInViewLifecycle(viewModel.events) {
            when (it) {
                is LockedUserState.DurationTextChangeState -> {
                    setDurationText(it.message)
                }
                // A Dismissed event changes nothing here, and the dialog stays open.
                LockedUserState.Dismissed -> Unit
            }
        }
    }

    private fun setDurationText(timerTextValue: String) {
        // Puts the tick's time text into the localised remaining-duration sentence, with that part
        // shown in bold.
        val durationText = viewModel.formatDurationText(
            context = requireContext(),
            boldPart = timerTextValue,
            textResId = R.string.pegasusPlus_membership_fullNameCheck_errorModal_remainingDuration_text
        )
        binding.fragmentDialogGeneralTextViewMessage.text = durationText
    }

    fun setBlockCountText() {
        // Turns the count into text so it can get the same bold-substring styling as the
        // countdown.
        val blockCountText = viewModel.model.blockCount.toString()
        val descText = viewModel.formatDurationText(
            context = requireContext(),
            boldPart = blockCountText,
            textResId = R.string.pegasusPlus_membership_fullNameCheck_errorModal_blockCount_text
        )
        binding.fragmentDialogGeneralTextViewSubtitle.text = descText
    }

    companion object {
        /**
         * Stores the model under KEY_UI_MODEL, which is the only place onCreate looks for it.
         */
        fun newInstance(uiModel: LockedUserUiModel): LockedUserDialog {
            return LockedUserDialog().apply {
                arguments = bundleOf(
                    "KEY_UI_MODEL" to uiModel
                )
            }
        }
    }
}
