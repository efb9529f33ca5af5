/*
 * Inflates a gift card layout into this card and fills it from a GiftCardUiModel. Construction
 * inflates the layout and binds the views, and then bindUiModel writes the amount, the message,
 * the theme image and an optional card-number title. Only the last two depend on nullable model
 * fields.
 */
package com.lorberix.mea.pegasus.ui.common.giftcard

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.cardview.widget.CardView
import animation.getStringRes
import animation.setTextKeepBounds
import app.content.ImageRepository
import app.flow2.bindView
import butterknife.ButterKnife
import com.lorberix.mea.pegasus.ui.common.PGSDraweeView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import giftcard.GiftCardUiModel

class PGSGiftCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val draweeTheme by bindView<PGSDraweeView>(R.id.layout_gift_card_drawee_theme)
    private val textViewAmount by bindView<PGSTextView>(R.id.layout_gift_card_textview_amount)
    private val textViewMessage by bindView<PGSTextView>(R.id.layout_gift_card_textview_message)
    private val textViewTitle by bindView<PGSTextView>(R.id.layout_gift_card_textview_gift_card_title)

    init {
        // The layout is inflated into this card before ButterKnife binds, so the ids the view
        // fields use exist as children.
        View.inflate(context, R.layout.layout_gift_card, this)
        ButterKnife.bind(this)
    }

    fun bindUiModel(uiModel: GiftCardUiModel) {
        textViewAmount.text = uiModel.amount
        textViewMessage.setTextKeepBounds(uiModel.message)

        // A null imageId leaves the current image in place. A non-null one is turned into a URL by
        // ImageRepository.
        uiModel.imageId?.let {
            draweeTheme.setImageURI(ImageRepository.getImageUrlByPath(it))
        }

        // The title text and gravity change only for a non-empty number: "1234" gives the
        // formatted card-number label containing "1234", centred. A null or empty number keeps
        // whatever title is already shown.
        uiModel.giftCardNo?.let {
            if (it.isNotEmpty()) {
                textViewTitle.text = getStringRes(R.string.giftCard_paymentSuccessfulScreen_contentArea_giftCardNo_label, it)
                textViewTitle.gravity = Gravity.CENTER_HORIZONTAL
            }
        }
    }
}
