/*
 * Shows an invitation link after a successful invitation and lets the user copy it. The link comes
 * from a parcelable UI model that createArguments puts into the navigation bundle under
 * KEY_UI_MODEL, and the uiModel delegate reads it back from the fragment arguments. setupViews
 * shows the link. onResume resets the copy button to its copyable look. A tap copies the link and
 * switches the button to its copied look until the next resume. The toolbar's cross action
 * finishes the hosting activity.
 */
package com.lorberix.mea.pegasus.ui.membership.invitation.success

import android.os.Bundle
import android.os.Parcelable
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import app.base.DocumentReaderBase
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.renbefen.pegasus.R
import compat.ColorResources
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentBolBolInvitationSuccessBinding
import invitation.InvitationSuccessUiModel
import javax.inject.Inject
import app.localization.LocalizedStrings
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import app.compat.resources.DrawableResolver
import app.mvp.presenter.ActionButtonWithIcon
import app.mvp.presenter.ToolbarModel
import unnamed.ExtraDelegate
import app.flow2.ClipboardHelper
import util.ScreenService

@AndroidEntryPoint
class BolBolInvitationSuccessFragment :
    Hilt_BolBolInvitationSuccessFragment<FragmentBolBolInvitationSuccessBinding>(FragmentBolBolInvitationSuccessBinding::inflate) {

    @Inject
    lateinit var screenService: ScreenService

    override val viewModel: DocumentReaderBase by viewModels()

    // Reads the UI model passed in the fragment arguments
    private val uiModel: InvitationSuccessUiModel by ExtraDelegate { _, _ ->
        arguments?.getParcelable<Parcelable>(KEY_UI_MODEL) as InvitationSuccessUiModel
    }

    override fun FragmentBolBolInvitationSuccessBinding.setupViews() {
        fragmentBolBolInvitationSuccessInviteUrlTextView.text = uiModel.inviteUrl
    }

    /**
     * The getter builds a new ToolbarModel on every read, with the back arrow hidden and a grey
     * cross as the primary action.
     */
    override val toolbarModel: ToolbarModel get() = ToolbarModel(
        title = LocalizedStrings.getString(R.string.pegasusPlus_bolbolInvitation_successScreen_screen_title),
        displayBack = false,
        toolbarPrimaryActionType = ActionButtonWithIcon(
            actionIcon = R.drawable.v2_ic_line_x_small_cross,
            tint = R.color.grey_base,
            onClick = ::closeScreen,
        )
    )

    /**
     * Finishes the whole activity rather than popping this fragment, so the content modal closes
     * with it.
     */
    private fun closeScreen() {
        requireActivity().finish()
    }

    fun getCopyButtonText(): PGSTextView = binding.fragmentBolBolInvitationSuccessCopyButtonText
    fun getCopyButtonIcon(): PGSImageView = binding.fragmentBolBolInvitationSuccessCopyButtonIcon
    fun getCopyButtonLayout(): LinearLayout = binding.fragmentBolBolInvitationSuccessCopyButtonLayout

    /**
     * Applies one of two button looks. Each call replaces the click listener, and the new listener
     * captures isEnabled. After a tap, updateCopyButton(false) sets the checkmark, grey600 and the
     * grey400 background, and further taps do nothing until updateCopyButton(true) runs again.
     */
    private fun updateCopyButton(isEnabled: Boolean) {
        val (iconColor, stringRes, iconRes) = if (isEnabled) {
            Triple(R.color.grey800, R.string.pegasusPlus_bolbolInvitation_successScreen_copyInvitationLink_button, R.drawable.v2_ic_line_tiny_copy)
        } else {
            Triple(R.color.grey600, R.string.pegasusPlus_bolbolInvitation_successScreen_invitationLinkCopied_button, R.drawable.v2_ic_filled_tiny_checkmark)
        }
        val buttonBg = if (isEnabled) R.drawable.rounded_rect_fill_base_4dp else R.drawable.rounded_rect_4dp_grey400
        getCopyButtonIcon().setOuterTint(iconColor)
        getCopyButtonIcon().setImageResource(iconRes)
        // The same color resource tints the icon and colors the text, so they always match.
        getCopyButtonText().setTextColor(ColorResources.getColor(resources, iconColor, null))
        getCopyButtonText().text = LocalizedStrings.getString(stringRes)
        getCopyButtonLayout().background = DrawableResolver.getDrawable(requireContext(), buttonBg)
        getCopyButtonLayout().setOnClickListener {
            if (isEnabled) copyInvitationLink()
        }
    }

    private fun copyInvitationLink() {
        // The button switches to its copied look before the copy, which also disables further taps
        // right away.
        updateCopyButton(false)
        ClipboardHelper.copyToClipboard(requireContext(), uiModel.inviteUrl)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the button is copyable again after the user leaves the screen
        // and returns.
        updateCopyButton(true)
    }


    companion object {
        private const val KEY_UI_MODEL: String = "KEY_UI_MODEL"

        fun createFragment() = BolBolInvitationSuccessFragment()

        /**
         * finishCurrentActivity defaults to false, so the calling activity stays beneath the modal
         * unless the caller asks otherwise.
         */
        fun createArguments(uiModel: InvitationSuccessUiModel, finishCurrentActivity: Boolean = false) = PgsNavigationEvent(
            activityClass = PgsContentModalActivity::class.java,
            bundle = Bundle().apply { putParcelable(KEY_UI_MODEL, uiModel) },
            contentModalType = ContentModalType.BOL_BOL_INVITATION_SUCCESS,
            finishCurrentActivity = finishCurrentActivity,
        )
    }
}
