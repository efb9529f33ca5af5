/*
 * A card that shows the gift card chosen for payment and what remains to be paid. Tapping the
 * title calls the listener's onConfirm, and tapping remove-selection first hides the card details
 * and then calls onCancel3. bindUiModel shows the detail views, builds the card message from the
 * model's fare, currency code and card number, and styles the fare label and card number in bold.
 * It then calls updateRemainingPaymentInfo, which reads the total from the shared SsrFlowManager
 * payment summary rather than from the model. That method picks the required or not-required
 * message and writes the remaining amount.
 */
package com.lorberix.mea.pegasus.ui.payment.giftcard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import animation.getDimensionValue
import animation.getStringRes
import animation.setVisible
import butterknife.ButterKnife
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.giftcard.GiftCardActionListener
import app.giftcard.GiftCardPaymentUIModel as GiftCardPaymentUiModel
import app.model3.FareAmount
import app.model3.isPositiveAmount
import app.reservation.SsrFlowManager
import app.flow2.SpannableTextHelper
import app.flow2.bindView

class GiftCardPaymentView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr) {

    private var listener:GiftCardActionListener? = null

    private val textviewTitle: PGSTextView by bindView(R.id.layout_gift_card_text_view_title)

    private val textviewCardInfo: PGSTextView by bindView(R.id.layout_gift_card_text_view_info)

    private val textviewRemoveSelection: PGSTextView by bindView(R.id.layout_gift_card_text_view_remove_selection)

    private val textviewRemainingPaymentInfo: PGSTextView by bindView(R.id.layout_gift_card_text_view_remaining_payment_info)

    private val textviewRemainingPaymentAmount: PGSTextView by bindView(R.id.layout_gift_card_text_view_remaining_payment_amount)

    private val layoutRemainingArea: LinearLayout by bindView(R.id.layout_gift_card_remaining_area)

    init {
        cardElevation = getDimensionValue(R.dimen.space_xx_small)
        // Inflation and ButterKnife.bind run before the delegated views are first read in the
        // listener setup below.
        inflate(context, R.layout.layout_gift_card_payment_view, this)
        ButterKnife.bind(this)

        textviewTitle.setOnClickListener { onTitleClick(it) }
        textviewRemoveSelection.setOnClickListener { onRemoveSelectionClick(it) }
    }

    private fun onTitleClick(view: View) {
        listener?.onConfirm()
    }

    private fun onRemoveSelectionClick(view: View) {
        // Hiding comes before the callback, so the listener already sees the details hidden.
        hideGiftCardInfo()
        listener?.onCancel3()
    }

    // One flag drives all three detail views; the title is not affected and stays shown.
    fun setGiftCardInfoVisibility(visibility: Boolean) {
        textviewRemoveSelection.setVisible(visibility)
        textviewCardInfo.setVisible(visibility)
        layoutRemainingArea.setVisible(visibility)
    }

    fun setListener(listener: GiftCardActionListener) {
        this.listener = listener
    }

    fun bindUiModel(uiModel : GiftCardPaymentUiModel) {
        setGiftCardInfoVisibility(true)
        val fare = uiModel.fare.formatAmount()
        val currencyCode = uiModel.fare.currencyCode
        // A null currency code becomes an empty string, so the message is still formatted.
        val stringRes = getStringRes(R.string.payment_giftCardPayment_message, fare, currencyCode ?: "", uiModel.cardNo)
        // Each pair maps a substring of the message to a bold style; the rest of the text gets the
        // regular body style passed to styleSubstrings.
        val textStyles = arrayOf(uiModel.fare.label to R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase,
                uiModel.cardNo to R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase)

        val spannableInfo = SpannableTextHelper
                .styleSubstrings(context, stringRes, R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase, *textStyles)
        textviewCardInfo.text = spannableInfo

        updateRemainingPaymentInfo()
    }

    fun hideGiftCardInfo() {
        setGiftCardInfoVisibility(false)
    }

    fun updateRemainingPaymentInfo() {
        // When the summary has no total, a default FareAmount is used, and isPositiveAmount then
        // decides which message appears.
        val remainingFare = SsrFlowManager.getPaymentSummary().totalPriceInfo ?: FareAmount()
        // When isPositiveAmount is false, the not-required message is shown, but the amount line
        // below is still written.
        if (remainingFare.isPositiveAmount()){
            textviewRemainingPaymentInfo.text = getStringRes(R.string.payment_giftCardPayment_otherPaymentRequired_message)
        } else {
            textviewRemainingPaymentInfo.text = getStringRes(R.string.payment_giftCardPayment_otherPaymentNotRequired_message)
        }
        updateRemainingPaymentAmount(remainingFare)
    }

    // Only the amount line is rewritten here; the message above it is left as it is.
    fun updateRemainingPaymentAmount(remainingFare: FareAmount) {
        val fareLabel = remainingFare.formatAmount()
        val currencyCode = remainingFare.currencyCode
        textviewRemainingPaymentAmount.text = getStringRes(R.string.payment_giftCardPayment_otherPaymentRemaining_label, fareLabel, currencyCode ?: "")
    }
}
