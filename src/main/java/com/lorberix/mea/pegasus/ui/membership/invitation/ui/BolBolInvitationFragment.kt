/*
 * Shows the invitation screen from a parcelable UI model carried in the fragment arguments. A
 * caller builds navigation with createArguments, which stores the model under KEY_UI_MODEL; the
 * uiModel delegate later reads it back from that key. setupViews passes the model to the limit
 * view, shows the invite button only when invitations remain, and wires both buttons to view model
 * calls.
 */
package com.lorberix.mea.pegasus.ui.membership.invitation.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import animation.setVisible
import app.ui.binding.BolBolInvitationBinding
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import app.membership.invitation.BolBolInvitationViewModel
import app.localization.LocalizedStrings
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import app.mvp.presenter.ToolbarModel
import unnamed.ExtraDelegate
import app.util4.isPositive
import invitation2.BolBolInvitationUIModel

@AndroidEntryPoint
class BolBolInvitationFragment : Hilt_BolBolInvitationFragment<BolBolInvitationBinding>(BolBolInvitationBinding::inflate) {

    override val viewModel: BolBolInvitationViewModel by viewModels()

    // Reads the UI model passed in the fragment arguments
    private val uiModel: BolBolInvitationUIModel by ExtraDelegate { _, _ ->
        arguments?.getParcelable<BolBolInvitationUIModel>(KEY_UI_MODEL) as BolBolInvitationUIModel
    }

    override val toolbarModel get() = ToolbarModel(
        title = LocalizedStrings.getString(R.string.pegasusPlus_bolbolInvitation_bolbolInvitationArea_title),
    )

    override fun BolBolInvitationBinding.setupViews() {
        // For example, a remaining limit of 0 hides the invite button, while 3 shows it.
        val shouldShowButton = uiModel.remainingInvitationLimit.isPositive()
        binding.limitView.bind(uiModel)
        binding.inviteButton.setVisible(shouldShowButton)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        with(binding) {
            inviteButton.setOnClickListener { onPrimaryClick() }
            conditionsButton.setOnClickListener { onSecondaryClick() }
        }
    }

    private fun onPrimaryClick() {
        viewModel.observeState()
    }

    private fun onSecondaryClick() {
        viewModel.showReferralInfo(requireContext())
    }

    companion object Factory {

        /**
         * createArguments writes the model under this key and the uiModel delegate reads it back,
         * so the two must keep using the same key.
         */
        private const val KEY_UI_MODEL = "KEY_UI_MODEL"

        fun newInstance() =
            BolBolInvitationFragment()

        /**
         * Pairs the bundle with the BOLBOL_INVITATION modal type so navigation knows which content
         * to open.
         */
        fun createArguments(uiModel: BolBolInvitationUIModel) = PgsNavigationEvent(
            contentModalType = ContentModalType.BOLBOL_INVITATION,
            bundle = Bundle().apply { putParcelable(KEY_UI_MODEL, uiModel) }
        )
    }
}
