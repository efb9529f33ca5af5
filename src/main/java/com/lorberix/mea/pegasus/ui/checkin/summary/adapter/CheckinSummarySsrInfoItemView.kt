/*
 * Custom vertical row that shows one SSR summary entry: a title, an amount and a list of key-value
 * pairs. The constructor inflates the layout into this view and binds the three child views. bind
 * then fills them from a CheckinSummarySsrInfoUIModel and rebuilds the pair list on every call.
 */
package com.lorberix.mea.pegasus.ui.checkin.summary.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import animation.ConstraintSide
import animation.getDimensionPixelSize
import animation.setPaddings
import app.checkin2.CheckinSummarySsrInfoUIModel
import butterknife.BindView
import butterknife.ButterKnife
import com.lorberix.mea.android.ui.views.MTSKeyValueLayout
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class CheckinSummarySsrInfoItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.layout_checkin_ssr_summary_info_textview_title)
    lateinit var textViewTitle: PGSTextView

    @BindView(R.id.layout_checkin_ssr_summary_info_textview_amount)
    lateinit var textViewAmount: PGSTextView

    @BindView(R.id.layout_checkin_ssr_summary_info_pair_container)
    lateinit var linearLayoutPairContainer: LinearLayout

    init {
        // Inflation must come before ButterKnife.bind, because the lateinit fields can only be
        // assigned from views already in the hierarchy; reading them earlier throws.
        View.inflate(context, R.layout.layout_checkin_summary_ssr_info, this)
        ButterKnife.bind(this)

        // The row takes the full width and wraps its height, with more horizontal than vertical
        // padding.
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        setPadding(
            getDimensionPixelSize(R.dimen.space_x_large),
            getDimensionPixelSize(R.dimen.space_medium),
            getDimensionPixelSize(R.dimen.space_x_large),
            getDimensionPixelSize(R.dimen.space_medium)
        )
    }

    fun bind(uiModel: CheckinSummarySsrInfoUIModel) {
        textViewTitle.text = uiModel.title
        textViewAmount.text = uiModel.amount
        // Clears the pairs from any earlier bind, so a reused view does not keep old entries above
        // the new ones.
        linearLayoutPairContainer.removeAllViews()
        uiModel.pairList.forEach {
            // Each pair becomes its own vertical layout with the key above the value. The small
            // bottom padding on the key and top padding on the layout space the entries apart, so
            // three pairs give three stacked blocks.
            val keyValueLayout = MTSKeyValueLayout(context).apply {
                setKeyTextAppearance(R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase)
                setValueTextAppearance(R.style.PGSTextAppearance_BodyText_RobotoMedium_GreyBase)
                textViewKey.setPaddings(getDimensionPixelSize(R.dimen.space_xx_small), ConstraintSide.BOTTOM)
                orientation = VERTICAL
                setPaddings(getDimensionPixelSize(R.dimen.space_x_small), ConstraintSide.TOP)
                setKey(it.getFirst())
                setValue(it.getSecond())
            }
            linearLayoutPairContainer.addView(keyValueLayout)
        }
    }
}
