/*
 * Shows an alert dialog with an optional image, title, subtitle, message, close icon and up to
 * three action buttons. Builder collects the settings, build passes them to createFragment, which
 * copies them onto a new fragment's private fields, and onViewCreated reads them to fill the views
 * and send analytics. A button or close click calls its own lambda when one is set, otherwise the
 * DialogActionListener found in onAttach. After the click the dialog is dismissed: always for the
 * close icon, and for action buttons only when dismissDialogOnAction is true.
 */
package com.lorberix.mea.pegasus.core.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.AnalyticsTracker
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.renbefen.pegasus.R
import app.ui.binding.GeneralDialogBinding
import device.DeviceInfo
import app.dialog.ActionButtonDetails
import app.dialog.DialogActionListener
import animation.isVisible
import animation.setTextKeepBounds
import animation.setVisible
import app.flow2.ResourceUtils

class GeneralDialogFragment : BaseDialogFragment() {

    /**
     * Only "DIALOG_TYPE_ERROR" and "DIALOG_TYPE_INFO" cause sendDialogAnalytics to track anything;
     * the default and any other value send nothing.
     */
    private var dialogType = "DIALOG_TYPE_DEFAULT"
    private var title = ""
    private var subtitle: CharSequence = ""
    private var message: CharSequence = ""
    /**
     * Never displayed; it is only appended to the message in error analytics.
     */
    private var serviceUrl: CharSequence = ""
    /**
     * Zero means no image, and the main image view is hidden.
     */
    private var mainImageResId = 0
    private var primaryActionButtonDetails: ActionButtonDetails? = null
    private var secondaryActionButtonDetails: ActionButtonDetails? = null
    private var tertiaryActionButtonDetails: ActionButtonDetails? = null

    /**
     * When set, the close icon calls this instead of reporting to the listener.
     */
    private var onCloseButtonClicked: (() -> Unit)? = null
    private var showCloseButton = false
    private var showBulletPoint = false
    /**
     * Applies to action buttons only; the close icon dismisses regardless.
     */
    private var dismissDialogOnAction = true
    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    private lateinit var binding: GeneralDialogBinding

    private var listener: DialogActionListener? = null

    override fun getLayoutResId() = R.layout.fragment_dialog_general

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A parent fragment that implements the listener wins over the host. The safe cast
            // yields null rather than throwing, so only the context cast can fail.
            listener = parentFragment as? DialogActionListener
            if (listener == null) {
                listener = context as DialogActionListener
            }
        } catch (e: ClassCastException) {
            // Names the parent fragment, else the activity, else an empty string.
            val ownerName = parentFragment?.javaClass?.simpleName ?: activity?.javaClass?.simpleName ?: ""
            throw IllegalStateException("$ownerName must implement listener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GeneralDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        // Cleared so clicks arriving after detach do not call into the old host.
        listener = null
        super.onDetach()
    }

    override fun createDialogParams(): BaseDialogFragment.Companion.DialogParams {
        // The same dimension fills both of the first two parameters, followed by 0 and the current
        // screen height.
        val maxWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dialog_alert_max_width)
        return BaseDialogFragment.Companion.DialogParams(
            maxWidth,
            maxWidth,
            0,
            DeviceInfo.getScreenHeight(requireActivity().windowManager),
            Gravity.CENTER,
            R.style.PGSDialogTheme_Alert_80
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Example: a builder left at the default 0 hides the image view instead of loading a
        // resource.
        if (mainImageResId != 0) {
            binding.fragmentDialogGeneralImageViewMain.setImageResource(mainImageResId)
        } else {
            binding.fragmentDialogGeneralImageViewMain.setVisible(false)
        }

        binding.fragmentDialogGeneralTextViewTitle.setTextKeepBounds(title)
        binding.fragmentDialogGeneralTextViewSubtitle.setTextKeepBounds(subtitle)
        binding.fragmentDialogGeneralTextViewMessage.setTextKeepBounds(message)

        // Bullet points read the text views' visibility, so they are bound after the texts are
        // set.
        bindButtons()
        bindBulletPoints()
        sendDialogAnalytics()
    }

    private fun sendDialogAnalytics() {
        // Example: message "Try again" and serviceUrl "/x" give "Try again/x" for error tracking;
        // info tracking uses the message alone.
        val dialogMsg = "$message$serviceUrl"
        when (dialogType) {
            "DIALOG_TYPE_ERROR" -> AnalyticsTracker.trackError(title, dialogMsg)
            "DIALOG_TYPE_INFO" -> AnalyticsTracker.trackNotificationModal(title, message.toString())
        }
    }

    private fun bindButtons() {
        binding.fragmentDialogImageClose.setVisible(showCloseButton)
        binding.fragmentDialogImageClose.setOnClickListener {
            // Exactly one of the two paths runs per click, never both.
            if (onCloseButtonClicked == null) {
                // -10 is the id reported for the close button
                listener?.onButtonClick(getDialogTag(), -10, this)
            } else {
                onCloseButtonClicked?.invoke()
            }
            // Runs for both paths, ignoring dismissDialogOnAction.
            this.dismiss()
        }

        primaryActionButtonDetails?.also {
            // Only the primary button has a shadow layout to reveal; the other buttons are shown
            // by applyButtonActionDetails alone.
            binding.fragmentDialogGeneralShadowLayoutPrimary.setVisible(true)
            it.applyButtonActionDetails(binding.fragmentDialogGeneralButtonPrimary)
        }

        secondaryActionButtonDetails?.also {
            it.applyButtonActionDetails(binding.fragmentDialogGeneralButtonSecondary)
        }

        tertiaryActionButtonDetails?.also {
            it.applyButtonActionDetails(binding.fragmentDialogGeneralButtonTertiary)
        }
    }

    private fun bindBulletPoints() {
        // Without the flag the bullet icons and text alignment are left as the layout defines
        // them.
        if (!showBulletPoint) {
            return
        }
        // Each bullet icon follows the visibility of the text view it sits beside.
        binding.fragmentDialogGeneralImageViewMessageBulletPoint.setVisible(binding.fragmentDialogGeneralTextViewMessage.isVisible())
        binding.fragmentDialogGeneralImageViewSubtitleBulletPoint.setVisible(binding.fragmentDialogGeneralTextViewSubtitle.isVisible())

        binding.fragmentDialogGeneralTextViewMessage.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        binding.fragmentDialogGeneralTextViewSubtitle.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
    }

    /**
     * As an extension on ActionButtonDetails, id, text, onAction and invokeOnBackPressed come from
     * the details, so this@GeneralDialogFragment is needed to reach the fragment.
     */
    private fun ActionButtonDetails.applyButtonActionDetails(button: PGSButton) {
        button.setVisible(true)
        // The scroll container is shown once any button is bound.
        binding.fragmentDialogGeneralScroll.setVisible(true)
        // The id is kept in the tag and cast back to Int on click.
        button.tag = id
        button.text = text
        button.setOnClickListener {
            // Read at click time, so the lambda in effect at that moment is the one used.
            val action = onAction
            if (action == null) {
                listener?.onButtonClick(getDialogTag(), it.tag as Int, this@GeneralDialogFragment)
            } else {
                action.invoke()
            }

            if (dismissDialogOnAction) {
                this@GeneralDialogFragment.dismiss()
            }
        }

        // Each call replaces the dialog's key listener, so when several buttons set
        // invokeOnBackPressed the last bound wins, in order primary, secondary, tertiary. Nothing
        // happens if the dialog does not exist yet.
        if (invokeOnBackPressed) {
            this@GeneralDialogFragment.dialog?.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                    button.callOnClick()
                }
                // Returning false leaves the key event unconsumed, so the dialog's own back
                // handling still runs after the button click.
                false
            }
        }
    }

    /**
     * Each setter returns the builder for chaining; the properties are also public vars and can be
     * assigned directly.
     */
    data class Builder(
        var dialogType: String = "DIALOG_TYPE_DEFAULT",
        var title: String = "",
        var subtitle: CharSequence = "",
        var message: CharSequence = "",
        var serviceUrl: CharSequence = "",
        var mainImageResId: Int = 0,
        var dismissDialogOnAction: Boolean = true,
        var primaryActionButtonDetails: ActionButtonDetails? = null,
        var secondaryActionButtonDetails: ActionButtonDetails? = null,
        var tertiaryActionButtonDetails: ActionButtonDetails? = null,
        var onCloseButtonClicked: (() -> Unit)? = null,
        var showCloseButton: Boolean = false,
        var showBulletPoint: Boolean = false,
        var cancelableDialog: Boolean = true,
        var dialogTag: String? = null
    ) {
        fun setDialogType(dialogType: String) = apply { this.dialogType = dialogType }

        fun setTitle(title: String) = apply { this.title = title }

        fun setSubtitle(subtitle: CharSequence) = apply { this.subtitle = subtitle }

        fun setMessage(message: CharSequence) = apply { this.message = message }

        fun setServiceUrl(serviceUrl: CharSequence) = apply { this.serviceUrl = serviceUrl }

        fun setMainImageResId(mainImageResId: Int) = apply { this.mainImageResId = mainImageResId }

        fun setDismissDialogOnAction(dismissDialogOnAction: Boolean) = apply { this.dismissDialogOnAction = dismissDialogOnAction }

        fun setPrimaryActionButtonDetails(actionButtonDetails: ActionButtonDetails?) =
            apply { this.primaryActionButtonDetails = actionButtonDetails }

        fun setSecondaryActionButtonDetails(actionButtonDetails: ActionButtonDetails?) =
            apply { this.secondaryActionButtonDetails = actionButtonDetails }

        fun setTertiaryActionButtonDetails(actionButtonDetails: ActionButtonDetails?) =
            apply { this.tertiaryActionButtonDetails = actionButtonDetails }

        fun setShowCloseButton(showCloseButton: Boolean) = apply { this.showCloseButton = showCloseButton }

        fun setShowBulletPoint(showBulletPoint: Boolean) = apply { this.showBulletPoint = showBulletPoint }

        fun setCancelableDialog(cancelableDialog: Boolean) = apply { this.cancelableDialog = cancelableDialog }

        fun setDialogTag(dialogTag: String) = apply { this.dialogTag = dialogTag }

        /**
         * cancelableDialog and dialogTag are applied here through the fragment's own setters
         * rather than copied in createFragment.
         */
        fun build(): GeneralDialogFragment {
            return createFragment(this).apply {
                this.setCancelableFlag(cancelableDialog)
                // A null tag skips setDialogTag and keeps whatever tag the fragment already has.
                this@Builder.dialogTag?.also {
                    this.setDialogTag(it)
                }
            }
        }
    }

    companion object {
        /**
         * Copies every builder setting except cancelableDialog and dialogTag, which build handles.
         */
        private fun createFragment(builder: Builder): GeneralDialogFragment {
            return GeneralDialogFragment().apply {
                this.dialogType = builder.dialogType
                this.title = builder.title
                this.subtitle = builder.subtitle
                this.message = builder.message
                this.serviceUrl = builder.serviceUrl
                this.mainImageResId = builder.mainImageResId
                this.primaryActionButtonDetails = builder.primaryActionButtonDetails
                this.secondaryActionButtonDetails = builder.secondaryActionButtonDetails
                this.tertiaryActionButtonDetails = builder.tertiaryActionButtonDetails
                this.onCloseButtonClicked = builder.onCloseButtonClicked
                this.showCloseButton = builder.showCloseButton
                this.showBulletPoint = builder.showBulletPoint
                this.dismissDialogOnAction = builder.dismissDialogOnAction
            }
        }
    }
}
