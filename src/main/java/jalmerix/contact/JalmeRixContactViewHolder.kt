/*
 * Renders one contact row. bind stores the model and fills in the name and age, then updateViews
 * refreshes the status message, the process message, the register message and the join button from
 * that stored model. Every update method reads the lateinit model, so bind must run before any of
 * them. The status and register messages follow one pattern: map to a status item, set its text
 * and typeface, then either clear the drawables for a neutral item or set a tinted start drawable
 * with a fixed size.
 */
package jalmerix.contact

import android.view.ViewGroup
import analytics2.AnalyticsTracker
import animation.setTextKeepBounds
import animation.setVisible
import app.cards.BaseViewHolder
import app.localization.LocalizedStrings
import fonts.TypefaceLoader
import app.util4.isTrue
import app.ui.binding.JalmeRixContactItemBinding
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import jalmerix.ui.JalmeRixContactItemUIModel
import jalmerix.ui.JalmeRixStatusUIModel

class JalmeRixContactViewHolder(
        parent: ViewGroup,
        val onJoinButtonClicked: (memberId: String) -> Unit
) : BaseViewHolder<JalmeRixContactItemBinding>(parent, JalmeRixContactItemBinding::inflate) {

    /**
     * Set only by bind; an update method called before bind throws, because it reads this without
     * a guard.
     */
    private lateinit var uiModel: JalmeRixContactItemUIModel

    private val messageTextView: PGSTextView
        get() = binding.messageText

    private val nameSurnameTextView: PGSTextView
        get() = binding.nameSurnameText

    val joinButton: PGSButton
        get() = binding.joinButton

    val ageTextView: PGSTextView
        get() = binding.ageText

    val processMessageTextView: PGSTextView
        get() = binding.processMessage

    val registerMessageTextView: PGSTextView
        get() = binding.registerMessageText


    fun bind(uiModel: JalmeRixContactItemUIModel) {
        this.uiModel = uiModel
        nameSurnameTextView.text = uiModel.nameSurname
        // Age text is formatted only when age is present; otherwise null is passed to
        // setTextKeepBounds.
        ageTextView.setTextKeepBounds(
                uiModel.age?.let { LocalizedStrings.getString(R.string.pegasusPlus_membership_jalmeRix_relatedContactAge_text, it) }
        )
        updateViews()
    }

    fun updateViews() {
        updateInfoMessage()
        updateProcessMessage()
        updateRegisterMessage()
        updateJoinButton()
    }

    /**
     * The button shows only when displayButton is true and keepRegisterButton is true or absent, so
     * no register response yet counts as keep.
     */
    fun updateJoinButton() {
        val joinAllowed = uiModel.jalmeRixMemberInfo.displayButton.isTrue()
        val keepRegisterButton = uiModel.registerJalmeRixResponse?.keepRegisterButton ?: true

        joinButton.apply {
            setVisible(keepRegisterButton && joinAllowed)
            // The listener reads uiModel when clicked, not when set. After a rebind it reports the
            // newest model's member id, or an empty string if that id is null.
            setOnClickListener { onJoinButtonClicked(uiModel.jalmeRixMemberInfo.memberId.orEmpty()) }
        }
    }

    fun updateInfoMessage() {
        val messageItem = JalmeRixStatusUIModel.fromMemberInfo(uiModel.jalmeRixMemberInfo)

        messageTextView.apply {
            setVisible(messageItem.isVisible)
            text = messageItem.text?.label
            typeface = TypefaceLoader.getTypeface(context, messageItem.textAppearance)
        }

        // Neutral items have all four compound drawables cleared and return here, so the drawable
        // and size calls below apply only to non-neutral items.
        if (messageItem is JalmeRixStatusUIModel.NeutralStatusItem) {
            messageTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            return
        }

        messageTextView.apply {
            setDrawableWithIntrinsicBounds(drawableResId = messageItem.drawableResId, drawablePosition = 0, outerTintId = messageItem.outerTintId, innerTintId = messageItem.innerTintId)
            // Sizes the drawable from the space_medium dimension.
            setDrawableSize(context.resources.getDimensionPixelSize(R.dimen.space_medium), 0)
        }
    }

    fun updateProcessMessage() {
        val messageProcess = uiModel.jalmeRixMemberInfo.processMessage
        val messageRegister = uiModel.registerJalmeRixResponse?.evaluationMessage
        processMessageTextView.apply {
            // Shown if either message exists; when both do, the register response's evaluation
            // message wins over the process message.
            setVisible(messageProcess != null || messageRegister != null)
            text = messageRegister?.label ?: messageProcess?.label
        }
    }

    fun updateRegisterMessage() {
        val messageItem = uiModel.registerJalmeRixResponse
                                  ?.let { JalmeRixStatusUIModel.fromResponse(it) }

        // Warning items are reported to analytics before visibility is decided, with the localized
        // text or an empty string. Each rebind of a warning row reports again.
        if (messageItem is JalmeRixStatusUIModel.BaseWarningStatusItem) {
            AnalyticsTracker.trackError("Error", messageItem.text?.let { LocalizedStrings.getString(it) }.orEmpty())
        }

        // A missing register response hides the view and stops here.
        registerMessageTextView.setVisible(messageItem != null)
        if (messageItem == null) return

        registerMessageTextView.apply {
            text = messageItem.text?.label
            typeface = TypefaceLoader.getTypeface(registerMessageTextView.context, messageItem.textAppearance)
        }

        if (messageItem is JalmeRixStatusUIModel.NeutralStatusItem) {
            registerMessageTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            return
        }

        registerMessageTextView.apply {
            setDrawableWithIntrinsicBounds(drawableResId = messageItem.drawableResId, drawablePosition = 0, outerTintId = messageItem.outerTintId, innerTintId = messageItem.innerTintId)
            setDrawableSize(context.resources.getDimensionPixelSize(R.dimen.space_medium), 0)
        }
    }
}
