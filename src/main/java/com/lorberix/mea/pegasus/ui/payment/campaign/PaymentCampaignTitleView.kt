/*
 * Header row for the campaign section with a title text and an expand arrow. Callers set the title
 * string and tell the arrow whether the section is expanded.
 */
package com.lorberix.mea.pegasus.ui.payment.campaign

import com.renbefen.pegasus.R

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import ui.animation.AnimationHelper2

class PaymentCampaignTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.layout_payment_campaign_image_view_arrow)
    lateinit var imageViewArrow: PGSImageView

    @BindView(R.id.layout_payment_campaign_text_view_title)
    lateinit var textViewTitle: PGSTextView

    /**
     * Passes the arrow view and the expand flag to AnimationHelper2.animateExpandArrow and returns
     * whatever that call returns.
     */
    fun setArrowStatus(expand: Boolean) = AnimationHelper2.animateExpandArrow(imageViewArrow, expand)

    fun setTitle(title: String) {
        textViewTitle.text = title
    }
}
