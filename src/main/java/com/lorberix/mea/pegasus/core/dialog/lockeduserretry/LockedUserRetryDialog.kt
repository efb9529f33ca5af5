/*
 * Shows a centered alert dialog for a locked user, drawing a Compose screen inside an inflated
 * view binding. newInstance puts a LockedUserRetryUIModel into the fragment arguments. onCreate
 * reads it back, sets whether the dialog can be cancelled, and passes it to the view model.
 * onViewCreated then draws the view model's state and ties the resend and close buttons to the
 * model's action and to dismissal.
 */
package com.lorberix.mea.pegasus.core.dialog.lockeduserretry

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.lorberix.mea.pegasus.core.dialog.BaseDialogFragment
import com.renbefen.pegasus.R
import app.ui.binding.DialogGeneralComposeBinding
import device.DeviceInfo
import app.util4.getParcelableCompat
import app.lockeduser.LockedUserRetryParams
import app.lockeduser.LockedUserRetryDialog as LockedUserRetryScreen
import app.lockeduser.LockedUserRetryUIModel
import app.lockeduser.LockedUserRetryViewModel
import app.flow2.ResourceUtils

class LockedUserRetryDialog : Hilt_LockedUserRetryDialog() {

    private val viewModel: LockedUserRetryViewModel by viewModels()
    private lateinit var binding: DialogGeneralComposeBinding

    companion object {
        /**
         * The argument key here must match the one onCreate reads. If they differ, the view model
         * is never given the model.
         */
        fun newInstance(uiModel: LockedUserRetryUIModel): LockedUserRetryDialog =
            LockedUserRetryDialog().apply {
                arguments = bundleOf(
                    "KEY_UI_MODEL" to uiModel,
                )
            }
    }

    override fun createDialogParams(): BaseDialogFragment.Companion.DialogParams {
        // The same max width dimension fills the first two parameters. The screen width comes from
        // the hosting activity, so this needs the fragment to be attached.
        val maxWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dialog_alert_max_width)
        return BaseDialogFragment.Companion.DialogParams(
            maxWidth,
            maxWidth,
            0,
            DeviceInfo.getScreenWidth(requireActivity().windowManager),
            Gravity.CENTER,
            R.style.PGSDialogTheme_Alert_80
        )
    }

    override fun getLayoutResId() = R.layout.fragment_dialog_general_compose

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onViewCreated, so viewModel.uiModel is set when the content reads it.
        // If the arguments or the model are missing, nothing is updated and the default
        // cancelability stays.
        arguments?.getParcelableCompat("KEY_UI_MODEL", LockedUserRetryUIModel::class.java)?.let { uiModel ->
            isCancelable = uiModel.isCancellable
            viewModel.updateUiModel(uiModel)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment returns the root for its host to attach.
        binding = DialogGeneralComposeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Content is set only while a context exists. Otherwise the compose view stays empty.
        context?.apply {
            binding.composeView.setContent {
                // collectAsState recomposes the screen each time the view model's uiState emits.
                val uiState by viewModel.uiState.collectAsState()
                // Resend runs the model's action if one is set and then closes the dialog. With no
                // action it only closes.
                LockedUserRetryScreen(
                    state = uiState,
                    lockedUserRetryParams = LockedUserRetryParams(
                        showCloseButton = true,
                        blockDetails = viewModel.uiModel.blockDetails,
                        onClickResendButton = {
                            viewModel.uiModel.onAction?.invoke()
                            this@LockedUserRetryDialog.dismiss()
                        },
                        onClickCloseButton = this@LockedUserRetryDialog::dismiss
                    )
                )
            }
        }
    }
}
