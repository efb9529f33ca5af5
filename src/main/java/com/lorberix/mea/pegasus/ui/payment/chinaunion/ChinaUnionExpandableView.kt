/*
 * Expanded body of the China Union payment option: a white, vertical panel whose info message is
 * built from a string template. Three label strings are inserted into that template and then shown
 * in bold on regular base text. Loading-animation and commission-fee views are bound here for
 * callers to use.
 */
package com.lorberix.mea.pegasus.ui.payment.chinaunion

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import animation.getColorCompat
import animation.getDimensionPixelSize
import animation.getStringRes
import butterknife.BindView
import butterknife.ButterKnife
import com.airbnb.lottie.LottieAnimationView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.flow2.TextSpans

class ChinaUnionExpandableView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.layout_china_union_expanded_area_textview_info_message)
    lateinit var textViewInfoMessage: PGSTextView

    @BindView(R.id.layout_china_union_expanded_area_animation_view_loading)
    lateinit var lottieAnimationViewLoading: LottieAnimationView

    @BindView(R.id.layout_china_union_expander_area_textview_commission_fee_info)
    lateinit var textViewCommissionFee: PGSTextView

    /**
     * Binding must happen before updateInfoMessage runs, because that call writes to
     * textViewInfoMessage.
     */
    init {
        View.inflate(context, com.renbefen.pegasus.R.layout.layout_china_union_expanded_area, this)
        ButterKnife.bind(this)
        setBackgroundColor(getColorCompat(R.color.c_ffffff))
        orientation = VERTICAL
        // Medium padding goes on the left and right, none on top and large padding on the bottom.
        setPadding(
            getDimensionPixelSize(R.dimen.space_medium), 0,
                getDimensionPixelSize(R.dimen.space_medium), getDimensionPixelSize(R.dimen.space_large)
        )
        updateInfoMessage()
    }

    /**
     * Update info message
     */
    fun updateInfoMessage() {
        // Formats the information template with the complete-purchase, China Union redirect and
        // airline redirect labels, in that order, as its arguments.
        val informationTextTemplate = getStringRes(R.string.payment_paymentScreen_BKM_CU_informationText,
            getStringRes(R.string.payment_paymentScreen_completePurchase_label),
            getStringRes(R.string.payment_paymentScreen_chinaUnionRedirect_label),
            getStringRes(R.string.payment_paymentScreen_pegasusRedirection_label)
        )

        // Pairs each label text with the bold style; the texts are the same ones passed into the
        // template above.
        val firstSubstringXmlTag: Pair<String, Int> = getStringRes(R.string.payment_paymentScreen_completePurchase_label) to R.style.PGSTextAppearance_BodyTitle_RobotoBold_GreyBase
        val secondSubstringXmlTag: Pair<String, Int> = getStringRes(R.string.payment_paymentScreen_chinaUnionRedirect_label) to R.style.PGSTextAppearance_BodyTitle_RobotoBold_GreyBase
        val thirdSubstringXmlTag: Pair<String, Int> = getStringRes(R.string.payment_paymentScreen_pegasusRedirection_label) to R.style.PGSTextAppearance_BodyTitle_RobotoBold_GreyBase

        // Styles the whole message with the regular base appearance and applies the bold style to
        // the three label substrings.
        textViewInfoMessage.text = TextSpans.styleSubstrings(context, informationTextTemplate,
                R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
                firstSubstringXmlTag, secondSubstringXmlTag, thirdSubstringXmlTag
        )
    }
}
